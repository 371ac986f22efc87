/*
 * Keeps one shared signature for the whole process: setSignature stores the bytes, the method and
 * the signed name together, the getters read them back, and clearData resets all three to null.
 * The instance is created lazily on the first call to getInstance.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * The signature captured by the signature dialog, handed back to the screen that opened it.
 */
public class SignatureData {

    private static SignatureData instance;

    private byte[] signatureByteArray;
    private String signatureMethod;
    private String signedName;

    /**
     * The method is synchronized, so two threads cannot each create an instance; the setters and
     * getters are not synchronized.
     */
    public static synchronized SignatureData getInstance() {
        if (instance == null) {
            instance = new SignatureData();
        }
        return instance;
    }

    /**
     * All three values are overwritten in one call, so a later call fully replaces an earlier
     * signature.
     */
    public void setSignature(byte[] signatureByteArray, String signatureMethod, String signedName) {
        this.signatureByteArray = signatureByteArray;
        this.signatureMethod = signatureMethod;
        this.signedName = signedName;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made to it show up in later reads.
     */
    public byte[] getSignatureByteArray() {
        return signatureByteArray;
    }

    public String getSignatureMethod() {
        return signatureMethod;
    }

    public String getSignedName() {
        return signedName;
    }

    public void clearData() {
        setSignature(null, null, null);
    }
}
