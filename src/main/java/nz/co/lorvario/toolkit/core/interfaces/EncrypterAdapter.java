package nz.co.lorvario.toolkit.core.interfaces;

/**
 * Encrypts the values that a data adapter stores.
 */
public interface EncrypterAdapter {

    String getEncryptedString(String plain);

    String getDecryptedString(String encrypted);
}
