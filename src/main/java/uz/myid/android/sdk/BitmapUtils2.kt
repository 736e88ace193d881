/*
 * Encodes a bitmap into an in-memory byte array, using the configured compression format at full
 * quality.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapUtils2 {

    fun compressToBytes(bitmap: Bitmap): ByteArray {
        return ByteArrayOutputStream().use {
            bitmap.compress(MyIdConfig2.getImageCompressFormat(), 100, it)
            it.toByteArray()
        }
    }
}
