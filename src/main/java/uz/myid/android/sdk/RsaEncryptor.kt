package uz.myid.android.sdk

import android.util.Base64
import java.security.PublicKey
import javax.crypto.Cipher

/**
 * Encrypts a short text with the bank's RSA public key and returns it in Base64.
 */
class RsaEncryptor(private val keyProvider: Provider<PublicKey?>) {

    fun encrypt(data: String): String {
        val key = requireNotNull(keyProvider.get()) { "No public key" }
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
