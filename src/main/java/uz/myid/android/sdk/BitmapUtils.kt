/*
 * Reports how many bytes a bitmap occupies and whether a config is the hardware one. When reading
 * the platform allocation count throws, it estimates the size as width × height × bytes per pixel
 * instead.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.os.Build

object BitmapUtils {

    /** @return the allocated size in bytes for a bitmap instance
     */
    @JvmStatic
    fun getBitmapAllocationSize(bitmap: Bitmap): Int {
        // Throws IllegalStateException for a recycled bitmap, whose buffer can no longer be
        // measured.
        check(!bitmap.isRecycled) {
            "Cannot obtain size for recycled bitmap: " + bitmap + " [" + bitmap.width + " x " +
                bitmap.height + "] + " + bitmap.config
        }
        var result: Int
        try {
            result = bitmap.allocationByteCount
        } catch (e: Exception) {
            // Example: a 100 × 50 RGB_565 bitmap gives 100 * 50 * 2 = 10000 bytes.
            result = bitmap.width * bitmap.height * getBytesPerPixel(bitmap.config)
        }
        return result
    }

    /**
     * A null config or any unlisted one counts as 4 bytes, and RGBA_F16 counts as 8 only on API 26
     * and later.
     */
    private fun getBytesPerPixel(config: Bitmap.Config?): Int {
        val result: Int = when (config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565,
            Bitmap.Config.ARGB_4444
                -> 2

            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    config == Bitmap.Config.RGBA_F16) {
                8
            } else {
                4
            }
        }
        return result
    }

    @JvmStatic
    fun isHardwareConfig(config: Bitmap.Config): Boolean {
        val result: Boolean
        // The HARDWARE config exists only from API 26, so older devices always get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            result = false
        } else {
            result = config == Bitmap.Config.HARDWARE
        }
        return result
    }
}
