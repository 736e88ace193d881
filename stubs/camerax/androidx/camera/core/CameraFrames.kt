// The stand-in camera's frames (no CameraX API: the hook through which a run or a test shows the
// stand-in camera what it sees). A device is not rebuilt here; a frame says what it holds (faces and
// where, the text on it, a code's value), and the ML Kit stand-ins report just that to the app's
// analyzers, as the library's models would for a real picture.
package androidx.camera.core

import android.graphics.Rect
import android.media.Image
import java.util.concurrent.Executor

/** What one frame shows: [faces] (each one's box in the frame), [text] (printed text such as an MRZ, one line a row), [code] (a QR code's value). */
class FrameContent @JvmOverloads constructor(
    val faces: List<Rect> = emptyList(),
    val text: String? = null,
    val code: String? = null,
    val width: Int = 480,
    val height: Int = 640,
)

/** A camera frame's picture: it holds [content]. */
class ContentImage(val content: FrameContent) : Image() {
    override fun getFormat(): Int = 35 // ImageFormat.YUV_420_888
    override fun getWidth(): Int = content.width
    override fun getHeight(): Int = content.height
    override fun getTimestamp(): Long = 0L
    override fun getTransform(): Int = 0
    override fun getScalingMode(): Int = 0
    override fun getPlanes(): Array<Plane> = emptyArray()
    override fun close() {}
}

object CameraFrames {
    /** The open cameras' receivers of frames, each with what it hands a frame to. */
    private val receivers = LinkedHashMap<Any, (FrameContent) -> Unit>()

    @Synchronized
    internal fun attach(owner: Any, receiver: (FrameContent) -> Unit) {
        receivers[owner] = receiver
    }

    @Synchronized
    internal fun detach(owner: Any) {
        receivers.remove(owner)
    }

    /** Shows every open camera one frame holding [content]; each analyzer gets it on its executor. */
    @JvmStatic
    fun show(content: FrameContent) {
        val now = synchronized(this) { receivers.values.toList() }
        now.forEach { it(content) }
    }

    /** Drops every receiver (a test's end). */
    @JvmStatic
    @Synchronized
    fun reset() = receivers.clear()

    internal fun deliver(executor: Executor, analyzer: ImageAnalysis.Analyzer, content: FrameContent) {
        executor.execute { analyzer.analyze(Frame(content)) }
    }

    private class Frame(content: FrameContent) : ImageProxy {
        override val image: Image = ContentImage(content)
        override val width: Int = content.width
        override val height: Int = content.height
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees = 0
        }

        override fun toBitmap(): android.graphics.Bitmap =
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.GRAY) }

        override fun close() {}
    }
}
