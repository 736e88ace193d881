package uz.myid.android.sdk

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

/**
 * The key spec of the AES key that keeps the sign-in code in the Android key store, under the
 * alias that AuthRepositoryImpl.getToken reads it back from.
 */
object KeySpecBuilderFactory {
    fun createBuilder(): KeyGenParameterSpec.Builder =
        KeyGenParameterSpec.Builder("alies", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
}
