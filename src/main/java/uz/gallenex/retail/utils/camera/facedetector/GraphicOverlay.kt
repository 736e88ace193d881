package uz.gallenex.retail.utils.camera.facedetector

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * The view drawn over the camera preview: it keeps the graphics found in the current frame and
 * draws each of them. Image coordinates are drawn as they are, one image pixel to one view pixel.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()

    /** One item drawn on the overlay, such as a recognized text block or a face. */
    abstract class Graphic(private val overlay: GraphicOverlay) {

        abstract fun draw(canvas: Canvas)

        /** An image length in view pixels. */
        fun scale(imagePixels: Float): Float = imagePixels * overlay.scaleFactor

        fun translateX(x: Float): Float = scale(x)

        fun translateY(y: Float): Float = scale(y)
    }

    private val scaleFactor = 1.0f

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
    }

    fun addGraphic(graphic: Graphic) = add(graphic)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            for (graphic in graphics) graphic.draw(canvas)
        }
    }
}
