/*
 * OkHttp interceptor for calls whose annotations include MethodMarker. It replaces the request
 * body with its RSA-OAEP ciphertext, Base64-encoded without line breaks, and labels it
 * application/rsa-type. Unmarked calls and requests without a body pass through unchanged. A
 * missing key, an unreadable body or an encryption failure each surfaces as IOException, which
 * OkHttp reports as a failed call.
 */
package uz.myid.android.sdk

import android.util.Base64
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

internal class RsaEncryptionInterceptor(private val provider: PublicKeyProvider) : AnnotationAwareInterceptor() {

    private fun encrypt(text: String): String {
        // A fresh Cipher is made on each call, so concurrent requests never share one Cipher
        // instance.
        val publicCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding")
        val rsaKey = provider.get()
            ?: throw IOException("Public key is not available")
        publicCipher.init(Cipher.ENCRYPT_MODE, rsaKey)
        // RSA takes only a limited number of bytes in one block. A body longer than the key allows
        // makes doFinal throw, and interceptWithAnnotations rethrows that as IOException.
        return Base64.encode(publicCipher.doFinal(text.toByteArray()), Base64.NO_WRAP).toString(StandardCharsets.UTF_8)
    }

    override fun interceptWithAnnotations(chain: Interceptor.Chain, annotations: Array<out Annotation>): Response {

        val toBeEncrypted = annotations.firstOrNull { it is MethodMarker } != null
        var request = chain.request
        if (toBeEncrypted) {
            request.body?.let { requestBody ->
                val decodedBody = kotlin.runCatching {
                    Buffer()
                        .apply { requestBody.writeTo(this) }
                        .readUtf8()
                }.getOrNull()
                if (decodedBody == null) {
                    throw IOException("Unable to read request body")
                }
                decodedBody.run {
                    val encryptedData = try {
                        encrypt(this)
                    } catch (e: GeneralSecurityException) {
                        throw IOException("Unable to encrypt request body", e)
                    }
                    val encryptedFormBody =
                        encryptedData.toRequestBody("application/rsa-type".toMediaTypeOrNull())

                    // The rebuilt request keeps the original method and its other headers. header
                    // replaces any existing Content-Type value.
                    request = request.newBuilder()
                        .apply {
                            header("Content-Type", "application/rsa-type")
                        }
                        .method(request.method, encryptedFormBody)
                        .build()
                }
            }
        }

        return chain.proceed(request)
    }
}
