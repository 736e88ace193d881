/*
 * Produces a lowercase hex SHA-256 digest of a bitmap's PNG encoding: compression runs on the IO
 * dispatcher and hashing on the caller's context. A null bitmap returns an empty string.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapHashTask(private val bitmap: Bitmap?) {

    suspend fun hash(): String {
        val bitmap = bitmap ?: return ""
        val bytes = withContext(Dispatchers.IO) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            byteArrayOutputStream.toByteArray()
        }
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val hashBytes = messageDigest.digest(bytes)
        // Each digest byte becomes two hex digits, so the result is 64 characters.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }
}
