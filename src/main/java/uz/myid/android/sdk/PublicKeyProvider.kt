/*
 * Loads an RSA public key from the public_key.der classpath resource as X.509-encoded bytes,
 * redoing the load on every get.
 */
package uz.myid.android.sdk

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

internal class PublicKeyProvider : Provider<PublicKey?> {

    override fun get(): PublicKey? = loadPublicKey()

    companion object {
        @JvmStatic
        fun loadPublicKey(): PublicKey? {
            // Missing resource or invalid key bytes yield null rather than an exception.
            return runCatching {
                val loader = PublicKeyProvider::class.java.classLoader
                val url = loader?.getResource("public_key.der")
                val inputStream = url?.openStream()
                ?: return@runCatching null

                val bytes = inputStream.use { it.readBytes() }
                val spec = X509EncodedKeySpec(bytes)
                KeyFactory.getInstance("RSA").generatePublic(spec)
            }.getOrNull()
        }
    }
}
