/*
 * Copies the source file into a "compressor" folder under the app cache directory. It then runs
 * the configured constraints on that copy, leaving the source untouched. The block configures the
 * ImageCompressor before any file work starts.
 */
package uz.myid.android.sdk

import android.content.Context
import java.io.File

suspend fun compressImage(
    block: ImageCompressor.() -> Unit,
    context: Context,
    imageFile: File
): File {
    val compressor = ImageCompressor()
    compressor.block()
    // With the cache directory at /x, this gives /x + SEPARATOR + "compressor" + SEPARATOR, and
    // the source name is appended next.
    val cacheDir = "${context.cacheDir.path}${SEPARATOR}compressor${SEPARATOR}"
    val cachePath = cacheDir + imageFile.name
    var cacheFile = File(cachePath)
    if (!imageFile.exists()) {
        throw MissingSourceFileException(imageFile, message = "The source file doesn't exist.")
    }
    // Any earlier copy with the same name is deleted first. If deletion fails, DualFileStore is
    // thrown and nothing is copied.
    if (cacheFile.exists() && !cacheFile.delete()) {
        throw DualFileStore(
            imageFile,
            cacheFile,
            "Tried to overwrite the destination, but failed to delete it."
        )
    }

    // A regular file is streamed byte for byte. A directory source only gets an empty target
    // directory.
    if (!imageFile.isDirectory) {
        cacheFile.parentFile?.mkdirs()
        imageFile.inputStream().use { input ->
            cacheFile.outputStream().use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
    } else {
        if (!cacheFile.mkdirs()) {
            throw FileCopyException(
                imageFile,
                cacheFile,
                "Failed to create target directory."
            )
        }
    }
    // Each constraint keeps transforming the file until it is met.
    compressor.constraints.forEach {
        while (true) {
            if (it.isMet(cacheFile)) break
            // The result replaces cacheFile, so the next constraint starts from it. The returned
            // file can therefore differ from the original cache path.
            cacheFile = it.applyTo(cacheFile)
        }
    }
    return cacheFile
}
