/*
 * Packs a bitmap, an optional near bitmap and optional face-mesh JSON into a password-protected
 * AES-256 zip held in a temporary file, then reads the archive back as bytes. Every failure path
 * gives null, and the temporary file is deleted before the method returns.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod

class AuthService {

    private val state by lazy { HttpClient() }

    /**
     * Returns null without touching disk when bitmap is missing, when it fails to compress, or
     * when password is null or empty. A near bitmap that fails to compress is simply left out and
     * does not fail the call.
     */
    suspend fun buildEncryptedZip(
        context: Context,
        bitmap: Bitmap?,
        bitmapNear: Bitmap?,
        faceMesh: String?,
        password: String?
    ): ByteArray? {
        if (bitmap == null) return null

        val imageBytes = bitmap.compressToBytes() ?: return null
        val nearBytes = bitmapNear?.compressToBytes()

        if (password.isNullOrEmpty()) return null

        // Declared outside try so that finally can delete the file even when a later step throws.
        var tempFile: File? = null
        return try {
            // The archive file is obtained on the IO dispatcher
            val zipFile = withContext(Dispatchers.IO) {
                File.createTempFile("temp", ".dat")
            }
            tempFile = zipFile
            val zip = ZipArchive(zipFile, password.toCharArray())

            // Each entry gets its own ZipParameters with the same AES-256 settings, and only the
            // name inside the archive differs.
            zip.addStream(
                ByteArrayInputStream(imageBytes),
                ZipParameters().apply {
                    isEncryptFiles = true
                    encryptionMethod = EncryptionMethod.AES
                    aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                    fileNameInZip = "image.jpeg"
                }
            )

            if (nearBytes != null) zip.addStream(
                ByteArrayInputStream(nearBytes),
                ZipParameters().apply {
                    isEncryptFiles = true
                    encryptionMethod = EncryptionMethod.AES
                    aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                    fileNameInZip = "image_near.jpeg"
                }
            )

            faceMesh?.let {
                val faceMeshBytes = it.toBytes()
                zip.addStream(
                    ByteArrayInputStream(faceMeshBytes),
                    ZipParameters().apply {
                        isEncryptFiles = true
                        encryptionMethod = EncryptionMethod.AES
                        aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                        fileNameInZip = "facemesh.json"
                    }
                )
            }

            // The archive is read back through the content resolver from a file Uri. A null file
            // raises an error that the catch below turns into null, and a null stream also gives
            // null.
            val uri = zip.file?.let { Uri.fromFile(it) } ?: error("Uri is null")
            context.contentResolver.openInputStream(uri)
                ?.use { it.readBytes() }
        } catch (_: Throwable) {
            null
        } finally {
            tempFile?.delete()
        }
    }
}
