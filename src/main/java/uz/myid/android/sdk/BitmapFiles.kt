package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes the photo as a JPEG into the app's cache directory and returns the file's path, or null
 * when it could not be written.
 */
fun saveBitmapToFile(context: Context, bitmap: Bitmap): String? =
    try {
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file.absolutePath
    } catch (e: IOException) {
        null
    }
