/*
 * Draws text recognized by ML Kit onto a graphic overlay and logs its structure at debug level.
 * draw walks each text block: in block mode it outlines the whole block, otherwise it outlines
 * each line. Either way, drawTextBlock maps the box into overlay coordinates with translateX and
 * translateY and strokes it. It then paints a filled label carrying the text just above the box.
 * Elements inside lines are only logged, and the paints are set up once when the graphic is
 * created.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import com.google.mlkit.vision.text.Text
import java.util.Arrays
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay

/** Graphic instance for rendering TextBlock position, size, and text within an associated graphic overlay view.  */
class TextGraphic constructor(overlay: GraphicOverlay, private val text: Text, private val blockMode: Boolean) :
    GraphicOverlay.Graphic(overlay) {
    /**
     * Set in init: rectPaint strokes white 4-pixel outlines, textPaint draws black text of size
     * 54, and labelPaint fills white label backgrounds.
     */
    private val rectPaint: Paint
    private val textPaint: Paint
    private val labelPaint: Paint

    /**
     * Draws the text block annotations for position, size, and raw value on the supplied canvas.
     */
    override fun draw(canvas: Canvas) {
        Log.d(TAG, "Text is: " + text.getText())
        for (textBlock in text.getTextBlocks()) {
            Log.d(TAG, "TextBlock text is: " + textBlock.getText())
            Log.d(TAG, "TextBlock boundingbox is: " + textBlock.getBoundingBox())
            Log.d(TAG, "TextBlock cornerpoint is: " + Arrays.toString(textBlock.getCornerPoints()))

            if (blockMode) {
                val rect: RectF = RectF(textBlock.getBoundingBox())
                // The label height grows with the line count, so a block of 3 lines gets 8 + 3 ×
                // 54 = 170 pixels; continue then skips the per-line drawing and logging.
                drawTextBlock(textBlock!!.getText(), rect, Graphic_Overlay_BlockPadding + textBlock.getLines().size * Graphic_Overlay_LineHeight, canvas)
                continue
            }

            // In line mode each line gets its own box and a label 8 + 54 = 62 pixels tall; its
            // elements are logged but never drawn.
            for (line in textBlock!!.getLines()) {
                Log.d(TAG, "Line text is: " + line.getText())
                Log.d(TAG, "Line boundingbox is: " + line.getBoundingBox())
                Log.d(TAG, "Line cornerpoint is: " + Arrays.toString(line.getCornerPoints()))

                val r: RectF = RectF(line!!.getBoundingBox())
                drawTextBlock(line.getText(), r, Graphic_Overlay_LinePadding + Graphic_Overlay_LineHeight, canvas)
                for (element in line!!.getElements()) {
                    Log.d(TAG, "Element text is: " + element.getText())
                    Log.d(TAG, "Element boundingbox is: " + element.getBoundingBox())
                    Log.d(TAG, "Element cornerpoint is: " + Arrays.toString(element.getCornerPoints()))
                    Log.d(TAG, "Element language is: " + element.getRecognizedLanguage())
                }
            }
        }
    }

    private fun drawTextBlock(text: String?, rect: RectF, labelBackgroundHeight: Float, canvas: Canvas) {
        // Draw the bounding box.
        val left: Float = translateX(rect.left)
        val right: Float = translateX(rect.right)
        // min and max keep left no greater than right even when translateX reverses the horizontal
        // order of the two edges.
        rect.left = java.lang.Math.min(left, right)
        rect.right = java.lang.Math.max(left, right)
        rect.top = translateY(rect.top)
        rect.bottom = translateY(rect.bottom)
        canvas!!.drawRect(rect, rectPaint)

        // Renders the text above the box.
        val width: Float = textPaint.measureText(text)
        val top: Float = rect.top
        // The label starts 4 pixels left of the box, spans the text width plus 8 more, and ends at
        // the box top; with left 20 and width 100 it runs from x 16 to 128.
        canvas.drawRect(
            rect.left - Label_Padding,
            top - labelBackgroundHeight,
            rect.left + width + 2 * Label_Padding,
            top, labelPaint
        )
        // The baseline sits 4 pixels above the box top, inside the label background.
        canvas.drawText(text!!, rect.left, top - Label_Padding, textPaint)
    }

    companion object {
        private val TAG: String = "TextGraphic"

        private val Graphic_Overlay_LineHeight: Float = 54.0f
        private val Graphic_Overlay_LinePadding: Float = 8.0f
        private val Graphic_Overlay_BlockPadding: Float = 8.0f
        private val Text_Size: Float = 54.0f
        private val Stroke_Width: Float = 4.0f
        private val Label_Padding: Float = 4.0f
    }

    init {
        rectPaint = Paint()
        rectPaint.setColor(Color.WHITE)
        rectPaint.setStyle(Paint.Style.STROKE)
        rectPaint.setStrokeWidth(Stroke_Width)
        textPaint = Paint()
        textPaint.setColor(Color.BLACK)
        textPaint.setTextSize(Text_Size)
        labelPaint = Paint()
        labelPaint.setColor(Color.WHITE)
        labelPaint.setStyle(Paint.Style.FILL)

        overlay.postInvalidate()
    }
}
