package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay

/** Draws the camera frame itself over the whole overlay, when the live preview is turned off. */
class CameraImageGraphic(private val overlay: GraphicOverlay, private val bitmap: Bitmap) :
    GraphicOverlay.Graphic(overlay) {
    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, Rect(0, 0, overlay.width, overlay.height), null)
    }
}
