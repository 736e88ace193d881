/*
 * Converts a BorderState into a Bitmap by wrapping it in a Picture that sizes itself from the
 * state's packed size and draws by calling its paint.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture

object PictureBitmapConverter : BitmapConverter {

    override suspend fun render(picture: BorderState): Bitmap = Bitmap.createBitmap(
        RecordedPicture(picture)
    )

    class RecordedPicture(
        val source: BorderState
    ) : Picture() {

        override fun requiresHardwareAcceleration(): Boolean {
            return true
        }

        override fun getWidth(): Int {
            // Width is the upper 32 bits, so packed 0x0000006400000032 gives 100.
            return (source.packedSize shr Integer.SIZE).toInt()
        }

        override fun getHeight(): Int {
            // Height is the lower 32 bits; the same example gives 50.
            return (source.packedSize and 4294967295L).toInt()
        }

        override fun beginRecording(width: Int, height: Int): Canvas {
            return Canvas()
        }

        override fun endRecording() {
            // NoOp
        }

        override fun draw(canvas: Canvas) {
            val graphicsContext = canvas.wrap()
            source.paint(graphicsContext, null)
        }
    }
}
