package uz.myid.android.sdk

import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Keeps the MyID credentials in [prefs] encrypted with AES-GCM, under each key's name. The AES
 * key is made on first use and kept in the same preferences.
 */
class EncryptedPrefs(private val prefs: SharedPreferences) {

    fun containsKey(key: MyIdKeyType): Boolean = prefs.contains(key.value)

    fun encrypt(key: MyIdKeyType, value: String) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(), GCMParameterSpec(TAG_BITS, iv))
        val sealed = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        prefs.edit().putString(key.value, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
    }

    /** The stored value, or "" when there is none or it can't be read. */
    fun decrypt(key: MyIdKeyType): String {
        val stored = prefs.getString(key.value, null) ?: return ""
        return runCatching {
            val sealed = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(TAG_BITS, sealed, 0, IV_SIZE))
            String(cipher.doFinal(sealed, IV_SIZE, sealed.size - IV_SIZE), Charsets.UTF_8)
        }.getOrDefault("")
    }

    private fun secretKey(): SecretKey {
        prefs.getString(KEY_NAME, null)?.let { return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES") }
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        prefs.edit().putString(KEY_NAME, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
        return key
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
        const val KEY_NAME = "myid_prefs_key"
    }
}
