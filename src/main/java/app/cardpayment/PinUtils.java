package app.cardpayment;

import com.valbelix.cbp.utils.crypto.CryptoEngine;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds what a mobile PIN change sends: the encrypted PIN block and its wrapped key.
 */
public final class PinUtils {
    /** The PAN of the card whose mobile PIN is being set. */
    public static volatile String cardNumber;

    public static String getCardNumber() {
        return cardNumber;
    }

    public static byte[] generateKey() {
        return CryptoEngine.INSTANCE.getRandomByteArray(16).getBytes();
    }

    /** Encrypts a PIN block with AES under the given key. */
    public static byte[] encrypt(byte[] pinBlock, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(pinBlock);
    }

    /** Wraps the PIN block key under the wallet's encryption key (hex), for the server. */
    public static String encryptKey(byte[] key, String encryptionKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(BinaryValue.fromHex(encryptionKey).getBytes(), "AES"));
        return BinaryValue.wrap(cipher.doFinal(key)).toHex();
    }
}
