/*
 * Converts an android.media.Image into an ARGB_8888 Bitmap by copying plane 0 into an int array,
 * repacking each pixel's channels as ARGB in place, and building the bitmap from that array.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.media.Image
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun Image.toBitmap(): Bitmap {
    val buffer = planes[0].buffer
    val buffermh = buffer.asIntBuffer()
    val bar = IntArray(width * height)
    // Bulk copy into bar; plane 0 must hold at least width*height ints, or this throws
    // BufferUnderflowException.
    buffermh[bar]
    var i = 0
    val l = bar.size
    // Each pixel holds its channels from the lowest byte up: red, green, blue, alpha
    while (i < l) {
        val pixel = bar[i]
        // E.g. pixel 0xFF0000FF gives red 0xFF, green 0, blue 0 and alpha 0xFF, so toArgb yields
        // 0xFFFF0000.
        bar[i] = Color(
            red = pixel and 0xff,
            green = pixel shr 8 and 0xff,
            blue = pixel shr 16 and 0xff,
            alpha = pixel shr 24 and 0xff
        ).toArgb()
        ++i
    }
    return Bitmap.createBitmap(
        bar,
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
}
