package googleapi;

/** Stands in for Play services' certificate data read from an installed package's signature. */
public final class SignatureHash extends KnownSignature {
    public SignatureHash(byte[] bytes) {
        super(bytes);
    }
}
