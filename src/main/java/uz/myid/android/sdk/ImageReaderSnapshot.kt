/*
 * Renders a layer into an ImageReader surface and suspends until the reader delivers the frame,
 * then converts that frame to a Bitmap. Each call creates its own reader with room for one image,
 * and use closes the reader once the bitmap is built.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal object ImageReaderSnapshot : BitmapConverter {

    override suspend fun toBitmap(layer: BorderState): Bitmap {

        val size = layer.size

        // The listener's handler is built on the calling thread's looper, or on the main looper
        // when that thread has none.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()

        // The packed size holds the width in its upper 32 bits and the height in its lower 32
        // bits, so (1080 shl 32) or 1920 gives a 1080 by 1920 reader.
        val imageReader = ImageReader.newInstance((size shr 32).toInt(), (size and 0xFFFFFFFF).toInt(), PixelFormat.RGBA_8888, 1)
        return imageReader.use {
            val image = suspendCancellableCoroutine<Image> { c ->
                imageReader.setOnImageAvailableListener(ImageAvailableListener(c), LooperHandlers.create(looper))

                val surface = imageReader.getSurface()
                val canvas = if (Build.VERSION.SDK_INT >= 23) {
                    Api23Impl.lockHardwareCanvas(surface)
                } else {
                    // Older releases reach the hardware canvas through reflection when it is available
                    val method = SurfaceCanvasReflection.lockCanvasMethod()
                    if (method != null) {
                        method.invoke(surface) as Canvas
                    } else {
                        surface.lockCanvas(null)
                    }
                }
                try {
                    // Clearing first leaves transparent pixels wherever the layer draws nothing.
                    canvas.drawColor(ColorFactory.toArgb(Color2.Transparent), PorterDuff.Mode.CLEAR)
                    layer.draw(CanvasWrappers.wrap(canvas), null)
                } finally {
                    // Posting in finally returns the canvas even if drawing throws; the posted
                    // frame is what the listener receives.
                    surface.unlockCanvasAndPost(canvas)
                }
            }
            image.toBitmap()
        }
    }

    class ImageAvailableListener(
        private val continuation: CancellableContinuation<Image>
    ) : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            val image = reader.acquireLatestImage()
            continuation.resume(image)
        }
    }
}
