/*
 * Converts any Drawable into a Bitmap sized to the drawable's intrinsic dimensions.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableUtils {


    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // A bitmap drawable reuses its bitmap when it already matches the intrinsic size;
        // otherwise a filtered scaled copy is made. For example, a 100x100 bitmap with an
        // intrinsic size of 50x50 yields a new 50x50 bitmap.
        return if (drawable is BitmapDrawable) {
            val bitmap: Bitmap? = drawable.bitmap
            if (bitmap != null) {
                if (intrinsicWidth == drawable.bitmap.width && intrinsicHeight == drawable.bitmap.height) {
                    drawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(
                        drawable.bitmap,
                        intrinsicWidth,
                        intrinsicHeight,
                        true
                    )
                }
            } else {
                // A BitmapDrawable without a bitmap cannot be converted, so the call throws
                // instead of returning an image.
                throw IllegalArgumentException("bitmap is null")
            }
        } else {
            // The current bounds are saved here because drawing needs bounds that match the new
            // bitmap, and the caller's bounds are restored afterwards.
            val bounds: Rect = drawable.bounds
            val left: Int = bounds.left
            val top: Int = bounds.top
            val right: Int = bounds.right
            val bottom: Int = bounds.bottom
            // createBitmap throws for a zero or negative size, so the drawable must report a
            // positive intrinsic width and height.
            val result =
                Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            drawable.draw(canvas)
            drawable.setBounds(left, top, right, bottom)
            result
        }
    }
}
