/*
 * Groups static cryptographic helpers used on three separate paths. One is an Android Keystore RSA
 * pair under alias "hce", created on the first cipher request, that encrypts strings to Base64 and
 * back. Another is session-message handling: verifyAndDecryptResponse derives keys by truncated
 * HMAC-SHA256, checks an 8-byte AES CBC-MAC and decrypts with AES-CTR from a block made by
 * buildCounterBlock. The third is hex and RSA helpers for encrypting under a hex-encoded public
 * key. Keystore wrappers turn any failure into null, while session helpers rethrow JCA checked
 * exceptions as the unchecked CryptoException.
 */
package app.cardpayment;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * ## Cryptographic helpers: hex conversion, AES CTR, Keystore RSA, HMAC-SHA256 truncation.
 */
public class CryptoUtils2 {

    /**
     * Alias under which createKeyPair stores the RSA pair and getKeystoreCipher looks it up; both
     * must use the same value or data encrypted earlier can no longer be decrypted.
     */
    private static final String KEYSTORE_HCE = "hce";
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    /**
     * AES block length in bytes; cbcMac pads to a multiple of it and buildCounterBlock produces
     * one block of this size.
     */
    private static final int BLOCK_SIZE = 16;
    /**
     * Number of leading CBC-MAC output bytes kept, so a received MAC must be exactly 8 bytes to
     * compare equal.
     */
    private static final int MAC_SIZE = 8;

    /**
     * Assigned by the first getKeystoreCipher call and afterwards only serves to skip the alias
     * check; each call still loads its own local keystore.
     */
    public static KeyStore keyStore;
    /**
     * Uppercase table, so bytesToHex output is uppercase; hexToBytes accepts either case through
     * Character.digit.
     */
    public static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static byte[] decryptBase64(String data, Context context)
    {
        // Null or empty input returns null before any Base64 or keystore work; otherwise the
        // result is whatever decryptWithKeystore yields, including null on failure.
        if(data==null || data.isEmpty())
            return null;

        byte[] encryptedBytes = Base64.decode(data, Base64.DEFAULT);

        return decryptWithKeystore(encryptedBytes, context);
    }

    public static byte[] aesEcbDecrypt(byte[] input, byte[] key) throws Exception {
        SecretKeySpec original_key = new SecretKeySpec(key, "AES");

        // NoPadding means the input length must be a multiple of 16 bytes and the key 16, 24 or 32
        // bytes; cipher exceptions propagate unchanged to the caller.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, original_key);
        return cipher.doFinal(input);
    }

    /**
     * Counterpart of decryptToString: UTF-8 bytes are RSA-encrypted with the keystore public key
     * and returned as Base64, or null for null or empty input or any failure.
     */
    public static String encryptUtf8(String data, Context context) {
        if(data == null || data.isEmpty())
            return null;

        byte input[] = data.getBytes(StandardCharsets.UTF_8);
        return encryptWithKeystore(input, context);
    }
    /**
     * In CTR mode encryption and decryption apply the same keystream XOR, so opMode only selects
     * how the cipher is initialised; iv must be 16 bytes, and each checked JCA exception is
     * rethrown as CryptoException with its cause.
     */
    public static byte[] aesCtrCrypt(byte[] data, byte[] iv, byte[] sessionKey, int opMode) throws CryptoException {
        SecretKey key = new SecretKeySpec(sessionKey, "AES");
        IvParameterSpec ivPS = new IvParameterSpec(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(opMode, key, ivPS);
            byte[] enc = cipher.doFinal(data);
            return enc;
        } catch (NoSuchAlgorithmException e2) {
            throw new CryptoException("AES CTR NoPadding crypt failed", e2);
        } catch (NoSuchPaddingException e3) {
            throw new CryptoException("AES CTR NoPadding crypt failed", e3);
        } catch (InvalidKeyException e4) {
            throw new CryptoException("AES CTR NoPadding crypt failed", e4);
        } catch (InvalidAlgorithmParameterException e5) {
            throw new CryptoException("AES CTR NoPadding crypt failed", e5);
        } catch (IllegalBlockSizeException e6) {
            throw new CryptoException("AES CTR NoPadding crypt failed", e6);
        } catch (BadPaddingException e7) {
            throw new CryptoException("AES CTR NoPadding crypt failed", e7);
        }
    }


    /**
     * Decrypts with the keystore private key by streaming single bytes into a SensitiveByteBuffer;
     * any exception, including a missing key, returns null instead of propagating.
     */
    public static byte[] decryptWithKeystore(byte[] encryptedBytes, Context context) {

        byte[] data = new byte[0];
        try {
            Cipher cipher = getKeystoreCipher(Cipher.DECRYPT_MODE, context);
            CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encryptedBytes), cipher);
            SensitiveByteBuffer temporarySensitiveByteBuffer = SensitiveByteBuffer.wrap(new byte[0]);
            while (true) {
                int b = cipherInputStream.read();
                // read() returns -1 at end of stream, which ends the loop; every other value is a
                // byte in 0..255 and is narrowed back to a byte.
                if (b == -1) {
                    break;
                }
                temporarySensitiveByteBuffer.append((byte) b);
            }
            data = temporarySensitiveByteBuffer.toByteArray();
            return data;
        }
        catch (Exception e) {
            return null;
        }
    }
    /**
     * data is hex-decoded first, so "00FF" encrypts the two bytes 0x00 and 0xFF, not four
     * characters.
     */
    public static String rsaEncryptHex(String data, String pub_key) throws Exception {
        byte[] byteData = CryptoUtils2.hexToBytes(data);
        return rsaEncryptWithPublicKey(byteData, pub_key);
    }
    /**
     * pub_key is the hex of a DER X.509 SubjectPublicKeyInfo; the ciphertext comes back as
     * uppercase hex, and exceptions propagate to the caller.
     */
    public static String rsaEncryptWithPublicKey(byte[] data, String pub_key) throws Exception {
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(CryptoUtils2.hexToBytes(pub_key));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return bytesToHex(cipher.doFinal(data));
    }
    /**
     * Derives a 16-byte value: the 32-byte HMAC-SHA256 of data under sessionKey, cut to its first
     * 16 bytes, with the full digest passed to SensitiveByteBuffer.wipe after the copy.
     */
    public static byte[] hmacSha256Truncated(byte[] sessionKey, byte[] data) throws CryptoException {
        byte[] mac256;
        try {
            SecretKey key = new SecretKeySpec(sessionKey, "AES");

            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(key);
            mac256 = hmac.doFinal(data);
        } catch (InvalidKeyException e3) {
            throw new CryptoException("HMAC SHA256 hashing failed", e3);
        } catch (NoSuchAlgorithmException e2) {
            throw new CryptoException("HMAC SHA256 hashing failed", e2);
        }
        byte[] mac128 = new byte[16];
        System.arraycopy(mac256, 0, mac128, 0, 16);
        SensitiveByteBuffer.wipe(mac256);
        return mac128;
    }

    public static String encryptWithKeystore(byte[] plainText, Context context) {

        String cipherData;
        // Empty input returns null here, matching encryptUtf8's own check, so callers never get an
        // encryption of zero bytes.
        if(plainText==null || plainText.length==0)
            return null;

        try {
            Cipher cipher = getKeystoreCipher(Cipher.ENCRYPT_MODE, context);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    outputStream, cipher);
            cipherOutputStream.write(plainText);
            // Closing the stream runs the final RSA operation, so the output buffer is read only
            // after close.
            cipherOutputStream.close();

            byte[] vals = outputStream.toByteArray();
            cipherData = Base64.encodeToString(vals, Base64.DEFAULT);
            return cipherData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Generates a 2048-bit RSA pair in AndroidKeyStore under KEYSTORE_HCE with a certificate valid
     * from now for 50 years; failures are swallowed, so a missing key shows up only when
     * getKeystoreCipher later throws, which the wrappers turn into null.
     */
    public static void createKeyPair(Context context) {

        try {

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 50);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(KEYSTORE_HCE)
                    .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime()).setEndDate(end.getTime())
                    .setKeySize(2048)
                    .build();

            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(spec);

            generator.generateKeyPair();
        } catch (Exception ignored) {
        }
    }

    public static String decryptToString(String data, Context context)
    {
        if(data==null || data.isEmpty())
            return null;

        try {

            // When decryption yields null, the String constructor below throws
            // NullPointerException, which the catch turns into a null result.
            byte[] encryptedBytes = decryptBase64(data, context);
            return new String(encryptedBytes, 0, encryptedBytes.length, StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Decrypt mode uses the private key and any other mode the certificate's public key; with
     * PKCS#1 padding a 2048-bit key takes at most 245 plaintext bytes per operation.
     */
    public static Cipher getKeystoreCipher(int mode, Context context) throws Exception {

        // Only the first call checks for the alias and creates the pair; errors there are ignored,
        // and the key lookups below then throw instead.
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance(KEYSTORE_NAME);
                keyStore.load(null);

                if (!keyStore.containsAlias(KEYSTORE_HCE)) {
                    CryptoUtils2.createKeyPair(context);
                }

            } catch (Exception ignored) {
            }
        }

        // This local instance shadows the static field, so the keystore is loaded again on each
        // call.
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_NAME);
        keyStore.load(null);

        PrivateKey rsaPrivateKey = (PrivateKey) keyStore.getKey(KEYSTORE_HCE, null);
        Certificate certificate = keyStore.getCertificate(KEYSTORE_HCE);
        RSAPublicKey rsaPublicKey = (RSAPublicKey) certificate.getPublicKey();

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, mode == Cipher.DECRYPT_MODE ? rsaPrivateKey : rsaPublicKey);

        return cipher;
    }

    /**
     * Expects 3 counter bytes, then the ciphertext, then an 8-byte CBC-MAC over the ciphertext
     * only; session and MAC keys are first derived from the base keys by hmacSha256Truncated over
     * mskConfiguration.
     */
    public static byte[] verifyAndDecryptResponse(byte[] encryptedData, byte[] cbcMacKey, byte[] m2cSessionKey,
                                                  byte[] mskConfiguration, Logger2 _logger) throws CryptoException {
        byte[] sessionKey = hmacSha256Truncated(m2cSessionKey, mskConfiguration);
        byte[] macKey = hmacSha256Truncated(cbcMacKey, mskConfiguration);

        _logger.log("MSK_CONF: derived");
        SensitiveByteBuffer.wrap(macKey).toHexString();

        int responseMessageLength = encryptedData.length;
        // Removes the 8 MAC and 3 counter bytes: a 27-byte message gives a 16-byte ciphertext at
        // offsets 3 to 18 and the MAC at 19 to 26, while 11 bytes or fewer is rejected.
        int encryptedDocLength = responseMessageLength - 8 - 3;
        if (encryptedDocLength <= 0) {
            throw new CryptoException("responseData message too short");
        }

        byte[] ctrCounter = new byte[3];
        byte[] encryptedDoc = new byte[encryptedDocLength];
        byte[] mac = new byte[8];
        System.arraycopy(encryptedData, 0, ctrCounter, 0, 3);
        System.arraycopy(encryptedData, 3, encryptedDoc, 0, encryptedDocLength);
        System.arraycopy(encryptedData, responseMessageLength - 8, mac, 0, 8);
        // Only counter bytes 1 and 2 are used, big-endian: bytes 00 01 02 give 258, and byte 0 is
        // ignored.
        int m2c = ((ctrCounter[1] & 255) << 8) + (ctrCounter[2] & 255);

        byte[] calculatedMac = cbcMac(encryptedDoc, macKey);
        // Decryption runs only after the MAC matches; the counter block is built with
        // isEncryptionMode false, so its first byte is 1 rather than the 0 used by aesCtrEncrypt.
        if (MessageDigest.isEqual(mac, calculatedMac)) {
            byte[] init_iv = buildCounterBlock(m2c, false);
            byte[] decrypted = aesCtrCrypt(encryptedDoc, init_iv, sessionKey, Cipher.DECRYPT_MODE);
            SensitiveByteBuffer.wipe(ctrCounter);
            SensitiveByteBuffer.wipe(encryptedDoc);
            SensitiveByteBuffer.wipe(mac);
            SensitiveByteBuffer.wipe(calculatedMac);
            SensitiveByteBuffer.wipe(sessionKey);
            SensitiveByteBuffer.wipe(macKey);
            return decrypted;
        }
        throw new CryptoException("Calculated MAC does not match the received one");
    }

    /**
     * Checks cbcMac over the ciphertext before decrypting; cbcMac yields 8 bytes, so mac must be 8
     * bytes to match, and AES-ECB without padding needs data in multiples of 16 bytes.
     */
    public static byte[] aesDecryptWithMac(byte[] data, byte[] mac, byte[] cbcMacKey, byte[] m2cSessionKey) throws CryptoException {
        byte[] calculatedMac = cbcMac(data, cbcMacKey);
        if (!MessageDigest.isEqual(calculatedMac, mac)) {
            throw new CryptoException("MAC mismatch");
        }

        SecretKey key = new SecretKeySpec(m2cSessionKey, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = cipher.doFinal(data);
            return decrypted;
        } catch (NoSuchAlgorithmException e9) {
            throw new CryptoException("AES crypto failed", e9);
        } catch (NoSuchPaddingException e10) {
            throw new CryptoException("AES crypto failed", e10);
        } catch (InvalidKeyException e11) {
            throw new CryptoException("AES crypto failed", e11);
        } catch (BadPaddingException e12) {
            throw new CryptoException("AES crypto failed", e12);
        } catch (IllegalBlockSizeException e13) {
            throw new CryptoException("AES crypto failed", e13);
        }
    }

    /**
     * Computes an AES CBC-MAC cut to MAC_SIZE bytes; the padded copy and both block buffers are
     * passed to SensitiveByteBuffer.wipe in finally, on success and on failure.
     */
    public static byte[] cbcMac(byte[] data, byte[] key) throws CryptoException {
        //Pad according to ISO 0x80 0x00 0x00...
        int originalLength = data.length;
        // Always adds 1 to 16 bytes: 20 bytes pad to 32, and exactly 16 also grows to 32, so the
        // 0x80 marker always has room.
        int desiredLength = originalLength + BLOCK_SIZE - originalLength % BLOCK_SIZE;

        byte[] padded = new byte[desiredLength];

        System.arraycopy(data, 0, padded, 0, data.length);
        // The remaining bytes stay zero from array creation, giving 0x80 followed by zeros.
        padded[data.length] = (byte) 0x80;

        byte[] mac;
        byte[] prevEcbOutput = new byte[BLOCK_SIZE];
        byte[] currentEcbOutput = null;

        SecretKey aesKey = new SecretKeySpec(key, "AES");
        IvParameterSpec iv = new IvParameterSpec(new byte[BLOCK_SIZE]);
        int maxI, i;
        try {
            // Each doFinal resets the cipher to its zero IV, so every call encrypts one block on
            // its own; chaining comes from combining the previous output into the next block by
            // hand.
            Cipher cbc = Cipher.getInstance("AES/CBC/NoPadding");
            cbc.init(Cipher.ENCRYPT_MODE, aesKey, iv);
            maxI = desiredLength / BLOCK_SIZE;
            i = 0;
            while (true) {
                if (i >= maxI) {
                    break;
                } else {
                    // Block i is combined with the previous output through
                    // SensitiveByteBuffer.xor; for the first block prevEcbOutput is the freshly
                    // allocated 16-byte array.
                    currentEcbOutput = SensitiveByteBuffer.xor(padded, i * BLOCK_SIZE, prevEcbOutput, 0, BLOCK_SIZE);
                    SensitiveByteBuffer.wipe(prevEcbOutput);
                    prevEcbOutput = cbc.doFinal(currentEcbOutput);
                    SensitiveByteBuffer.wipe(currentEcbOutput);
                    i++;
                }
            }

            mac = new byte[MAC_SIZE];
            // Keeps the first 8 bytes of the last block's output.
            System.arraycopy(prevEcbOutput, 0, mac, 0, MAC_SIZE);

        } catch (InvalidKeyException e5) {
            throw new CryptoException(e5.toString());
        } catch (NoSuchAlgorithmException e4) {
            throw new CryptoException(e4.toString());
        } catch (NoSuchPaddingException e3) {
            throw new CryptoException(e3.toString());
        } catch (InvalidAlgorithmParameterException e6) {
            throw new CryptoException(e6.toString());
        } catch (IllegalBlockSizeException e2) {
            throw new CryptoException(e2.toString());
        } catch (BadPaddingException e) {
            throw new CryptoException(e.toString());
        } finally {
            SensitiveByteBuffer.wipe(padded);
            SensitiveByteBuffer.wipe(prevEcbOutput);
            SensitiveByteBuffer.wipe(currentEcbOutput);
        }
        return mac;
    }

    /**
     * Builds the counter block with first byte 0, and throws CryptoException when m2c exceeds
     * 65535.
     */
    public static byte[] aesCtrEncrypt(byte[] data, byte[] key, int m2c) {
        byte[] initialCounterBlock = buildCounterBlock(m2c, true);
        byte[] out = aesCtrCrypt(data, initialCounterBlock, key, Cipher.ENCRYPT_MODE);
        return out;
    }

    public static byte[] sha256(byte[] input) {
        MessageDigest avaliableDigest = null;
        try {
            avaliableDigest = MessageDigest.getInstance("SHA-256");
            avaliableDigest.update(input);
            return avaliableDigest.digest();
        } catch (Exception e) {
            return input;
        }
    }

    /**
     * Produces a 16-byte initial counter: byte 0 is 0 for encryption or 1 for decryption, bytes 2
     * and 3 hold the counter big-endian, and the rest are zero; 258 gives byte 2 = 0x01 and byte 3
     * = 0x02.
     */
    public static byte[] buildCounterBlock(int msc, boolean isEncryptionMode) throws CryptoException {
        byte[] initialCounterBlock = new byte[BLOCK_SIZE];
        initialCounterBlock[0] = isEncryptionMode ? (byte) 0 : (byte) 1;

        // Values up to 255 fit in byte 3 alone, leaving byte 2 zero; values above 65535 do not fit
        // in two bytes and are rejected.
        if (msc <= 255) {
            initialCounterBlock[3] = (byte) msc;
        } else if (msc <= 65535) {
            initialCounterBlock[2] = (byte) ((65280 & msc) >> 8);
            initialCounterBlock[3] = (byte) (msc & 255);
        } else {
            throw new CryptoException("Invalid M2C");
        }
        return initialCounterBlock;
    }

    /**
     * Reads two characters per byte, high nibble first: "1F" gives (1 << 4) + 15 = 31; null or
     * empty input returns an empty array, and an even length is expected.
     */
    public static byte[] hexToBytes(String hex) {
        if(hex==null || hex.length()==0)
            return new byte[0];

        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i),16) << 4)
                    + Character.digit(hex.charAt(i+1),16));
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {

        if(bytes==null || bytes.length==0)
            return "";

        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking to 0..255 before splitting makes -81 (0xAF) give 'A' then 'F' instead of a
            // negative index.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Unchecked, so methods such as aesCtrEncrypt can call helpers that throw it without declaring
     * a throws clause.
     */
    public static class CryptoException extends RuntimeException {
        public CryptoException(String logMessage, Exception int_e) {
            super(logMessage,int_e);
        }
        public CryptoException(String logMessage) {
            super(logMessage);
        }
    }
}
