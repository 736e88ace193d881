/*
 * Saves a bitmap as a timestamped PNG in DCIM/NOVA, then suspends until the media scanner indexes
 * it. It returns the scanner's Uri and throws if none comes back.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Bitmap.saveScreenshot(context: Context): Uri {
    val appName = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}${File.separator}NOVA"
    val screenshotFile = File(appName, "screenshot-${System.currentTimeMillis()}.png")
    // The mkdirs result is not checked, so a folder that can't be made surfaces as a
    // FileOutputStream failure.
    screenshotFile.parentFile?.mkdirs()

    FileOutputStream(screenshotFile).use { stream ->
        compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.flush()
    }

    val filePath = screenshotFile.path
    val uri = suspendCancellableCoroutine<Uri?> { continuation ->
        MediaScannerConnection.scanFile(
            context,
            arrayOf(filePath),
            arrayOf("image/png")
        ) { _, uri ->
            continuation.resume(uri)
        }
    }

    if (uri == null) throw Exception("File could not be saved")
    return uri
}
