/*
 * Bitmap file helpers that choose a compression format from an extension, map a format back to an
 * extension, and pick a decode sample size.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.util.Locale

val SEPARATOR: String = File.separator

fun File.getCompressFormat(): Bitmap.CompressFormat {
    // The comparison ignores case, so "PNG" also maps to PNG. Every other extension, including
    // none, maps to JPEG.
    return if (extension.lowercase(Locale.ROOT) == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
}

fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // Raw height and width of image
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        // The sample size doubles while the halved size still meets both requests, so the decoded
        // image stays at least the requested size. Example: 4000x3000 requested at 1000x750 gives
        // 4.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

fun Bitmap.CompressFormat.toExtension(): String = when(this){
    Bitmap.CompressFormat.PNG -> "png"
    else -> "jpg"
}
