/*
 * Creates an AES key inside the Android keystore, set up for CBC block mode with PKCS7 padding.
 * Nothing is returned, and the new key stays in the keystore.
 */
package uz.myid.android.sdk

import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator

object AesKeyGenerator {

    @JvmStatic
    fun createAesKey() {
        val androidKeyStore = "AndroidKeyStore"
        val keyStore = KeyStore.getInstance(androidKeyStore)
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            androidKeyStore
        )

        // Loading with a null parameter initialises the Android keystore before it is used.
        keyStore.load(null)
        com.appsflyer.f.d()

        keyGenerator.init(
            KeyGenBuilderOptions.configure(
                KeyGenBuilderFactory.create()
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            )
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )

        // The returned key is discarded, so callers must read it back from the keystore.
        keyGenerator.generateKey()
    }
}
