/*
 * Fixed list of two known signatures; isGooglePackage treats index 0 specially, so their order
 * matters.
 */
package googleapi;

public abstract class KnownSignatures {
    public static final KnownSignature[] knownSignatures = new KnownSignature[]{KnownSignatureSources.first, KnownSignatureSources.second};
}
