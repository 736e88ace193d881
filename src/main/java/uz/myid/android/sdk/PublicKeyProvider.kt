package uz.myid.android.sdk

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

internal class PublicKeyProvider : Provider<PublicKey?> {

    override fun get(): PublicKey? = loadPublicKey()

    companion object {
        @JvmStatic
        fun loadPublicKey(): PublicKey? {
            // Any failure, including a malformed key or missing RSA support, yields null instead
            // of throwing.
            return runCatching {
                val loader = PublicKeyProvider::class.java.classLoader
                // Key is read as a classpath resource; absence returns null.
                val url = loader?.getResource("public_key.der")
                val inputStream = url?.let { FirebasePerfUrlConnection.openStream(it) }
                ?: return@runCatching null

                val bytes = inputStream.readBytesOrNull() ?: return@runCatching null
                // Bytes must be a DER-encoded X.509 SubjectPublicKeyInfo.
                val spec = X509EncodedKeySpec(bytes)
                KeyFactory.getInstance("RSA").generatePublic(spec)
            }.getOrNull()
        }
    }
}
