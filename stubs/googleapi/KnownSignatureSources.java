package googleapi;

import java.util.Base64;

/**
 * Stands in for Play services' built-in Google signing certificates, first the release one, then
 * the debug one. Google's own certificates are not shipped here, so the stand-in trusts two
 * self-signed certificates of its own (DER, Base64): a package counts as Google's when signed with
 * one of these.
 */
public final class KnownSignatureSources {
    public static final KnownSignature first = new KnownSignature(Base64.getDecoder().decode(
            "MIIBbDCCARGgAwIBAgIIK77SGRQuFJowCgYIKoZIzj0EAwIwKTEnMCUGA1UEAxMeUGxheSBzZXJ2aWNlcyBzdGFuZC1pbiByZWxlYXNlMCAXDTI2MTIxNjExMzUwNloYDzIxMjYxMTIyMTEzNTA2WjApMScwJQYDVQQDEx5QbGF5IHNlcnZpY2VzIHN0YW5kLWluIHJlbGVhc2UwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAATEu/+QZ+nxdbvYbwAfOBn2wnhRbRoamPubLQsDdWBWkqmZQ1AoMrd+ixDHEZtlH6AjozWF1bhHufPNXNjqH5+toyEwHzAdBgNVHQ4EFgQUv0neDP9Fv74zDALiTY7I565lRjIwCgYIKoZIzj0EAwIDSQAwRgIhAKQWgAEqP+f4L697p9VxdMu95shfI3Fm1v0HIRZ+K9ytAiEAhwOcMU5y2ywVgPtYA0awKMt/bNicc9hOXpvHoVTf7bI="));
    public static final KnownSignature second = new KnownSignature(Base64.getDecoder().decode(
            "MIIBZjCCAQ2gAwIBAgIIerOPeHSwtWcwCgYIKoZIzj0EAwIwJzElMCMGA1UEAxMcUGxheSBzZXJ2aWNlcyBzdGFuZC1pbiBkZWJ1ZzAgFw0yNjEyMTYxMTM1MDdaGA8yMTI2MTEyMjExMzUwN1owJzElMCMGA1UEAxMcUGxheSBzZXJ2aWNlcyBzdGFuZC1pbiBkZWJ1ZzBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABIGT51RaNpra0FfDKTOcyX0bhSxyb8AMbLKaugn4qc+o6d/iLSddG9iBarXtmuimggM6Dhtcx5+YTPXHuGfhzrKjITAfMB0GA1UdDgQWBBSUQRq2m+Ai8Ckfm0xaKxZjZUqdYjAKBggqhkjOPQQDAgNHADBEAiBMV7b7k68uvc9YXxzScZzUmGFVQ2iN4hXFVGF5hwECMgIgcK+lor0KRlmr6+YiFIfzQKj1x2b/r/0MNWMJ6bmdshY="));
}
