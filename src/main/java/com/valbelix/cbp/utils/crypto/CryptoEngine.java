/*
 * Provides the card store's cryptography through a single enum instance: SHA-256 hashing, random
 * bytes from one shared SecureRandom, and AES-GCM encryption and decryption. Encrypted output is
 * the 12-byte nonce followed by the ciphertext and its 16-byte tag, and decryption reads that same
 * layout back. Checked security failures are rethrown as CryptoException with the original
 * message.
 */
package com.valbelix.cbp.utils.crypto;

import app.cardpayment.BinaryValue;
import app.cardpayment.CryptoException;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cryptography of the card store: hashing, random values and its encryption.
 */
public enum CryptoEngine {
    INSTANCE;

    private final SecureRandom random = new SecureRandom();

    public byte[] sha256(byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(input);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public BinaryValue getRandomByteArray(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return BinaryValue.wrap(bytes);
    }

    /** Encrypts data of the card store: AES-GCM under the first 16 bytes of the key, the nonce in front. */
    public byte[] ldeEncryption(byte[] input, byte[] key) {
        try {
            // A fresh random nonce is drawn on each call, so the same input encrypts differently
            // each time. For 20 input bytes the result is 12 + 20 + 16 = 48 bytes.
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A key shorter than 16 bytes makes SecretKeySpec throw IllegalArgumentException,
            // which is not wrapped.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(input);
            byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    public byte[] ldeDecryption(byte[] input, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Reads the first 12 bytes as the nonce and the rest as ciphertext with its tag. A
            // changed byte or a wrong key fails the tag check and surfaces as CryptoException.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, input, 0, 12));
            return cipher.doFinal(input, 12, input.length - 12);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }
}
