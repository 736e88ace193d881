/*
 * Renders a laid-out LinearLayout into a new ARGB_8888 bitmap at its current width and height.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.LinearLayout

object ViewBitmapUtil {
    @JvmStatic
    fun drawToBitmap(inputView: LinearLayout): Bitmap {
        val config = Bitmap.Config.ARGB_8888
        // Before layout, the size is not known, so the method throws instead.
        if (inputView.isLaidOut) {
            val bitmap = Bitmap.createBitmap(inputView.width, inputView.height, config)
            val canvas = Canvas(bitmap)
            // The negative scroll offsets line the scrolled content up with the bitmap's origin.
            canvas.translate(-inputView.scrollX.toFloat(), -inputView.scrollY.toFloat())
            inputView.draw(canvas)
            return bitmap
        }
        throw IllegalStateException("View needs to be laid out before calling drawToBitmap()")
    }
}
