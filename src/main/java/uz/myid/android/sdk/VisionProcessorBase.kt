/*
 * Base for camera frame analysers: a frame that arrives while busy is dropped. Otherwise, when the
 * live viewport preference is off, the frame is first rendered to an upright debug Bitmap through
 * NV21 and JPEG, and then its camera image goes with its rotation to the subclass's detectInImage.
 * Main-thread listeners receive the timings, overlay and bitmap, and a Timer zeroes framesInWindow
 * each second until stop.
 */
package uz.myid.android.sdk

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.SystemClock
import android.preference.PreferenceManager
import android.util.Log
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay
import uz.anormobile.retail.R

abstract class VisionProcessorBase<T>(context: Context) {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val timer = Timer()
    /**
     * The success and failure listeners run on the main thread.
     */
    private val executor: MainThreadExecutor = MainThreadExecutor(TaskExecutors.MAIN_THREAD)
    private var nextCheckTime = Long.MAX_VALUE
    private var windowStartTime: Long = 0
    private var lastMemoryCheck: Long = 0
    private var lastFrameTime: Long = Long.MAX_VALUE
    private var framesInWindow = 0
    var busy = false
        private set
    var frameCount = 0

    // Latency statistics, kept by the success listener over the last runs.
    var numRuns = 0
    var totalRunMs = 0L
    var maxRunMs = 0L
    /**
     * Both minimums start at Long.MAX_VALUE so any real measurement is lower.
     */
    var minRunMs = Long.MAX_VALUE
    var totalProcessingDetectorMs = 0L
    var maxProcessingDetectorMs = 0L
    var minProcessingDetectorMs = Long.MAX_VALUE
    private var imageWidth = 0L
    private var imageHeight = 0L

    init {
        // Starts at once and repeats every 1000 ms on the timer's own thread.
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    framesInWindow = 0
                }
            },
            0,
            1000
        )
    }

    fun processImageProxy(imageProxy: ImageProxy, graphicOverlay: GraphicOverlay) {
        // Taken before any work, so the span up to the detector start includes the debug bitmap
        // conversion.
        val frameStartMs = SystemClock.elapsedRealtime()
        if (busy) {
            return
        }
        // Defaults to true, so the debug bitmap is built only when the preference is explicitly
        // off.
        val pref = PreferenceManager.getDefaultSharedPreferences(graphicOverlay.context)
            .getBoolean(
                graphicOverlay.context.getString(R.string.pref_key_camera_live_viewport),
                true
            )

        val rotation = imageProxy.imageInfo.rotationDegrees
        var bitmapForDebugging: Bitmap? = null
        if (!pref) {
            val width = imageProxy.width
            val height = imageProxy.height
            val degrees = rotation
            val planes = imageProxy.image!!.planes
            val FRAME_WIDTH = imageProxy.width
            val FRAME_HEIGHT = imageProxy.height
            val ySize = FRAME_WIDTH * FRAME_HEIGHT
            // Y plane plus two quarter-size chroma planes; for 640x480 that is 307200 + 153600 =
            // 460800 bytes.
            val uvSize = ySize + ySize / 4 * 2
            val nv21: ByteArray = ByteArray(uvSize)
            val uBuffer = planes[1].buffer
            val vBuffer = planes[2].buffer
            val vBufferPosition = vBuffer.position()
            val uBufferLimit = uBuffer.limit()
            // Shifting V forward by one and trimming U's end by one puts both windows on the same
            // bytes when the planes share one buffer, and compareTo then compares their remaining
            // contents.
            vBuffer.position(vBufferPosition + 1)
            uBuffer.limit(uBufferLimit - 1)
            val vBufferRemaining = vBuffer.remaining()
            // Half of ySize; for 640x480 the shifted V buffer must hold 153598 bytes.
            val vuSize = ySize * 2 / 4
            // The V and U planes overlap by all but one byte, so they can be copied in one go
            val interleaved = vBufferRemaining == (vuSize - 2) && vBuffer.compareTo(uBuffer) == 0
            // Position and limit are restored so that the copies below read whole planes.
            vBuffer.position(vBufferPosition)
            uBuffer.limit(uBufferLimit)
            if (interleaved) {
                // Y comes first, then the first V byte, then the rest from U's start, which
                // already alternates U and V, giving NV21's V-first order.
                planes[0].buffer.get(nv21, 0, ySize)
                planes[2].buffer.get(nv21, ySize, 1)
                planes[1].buffer.get(nv21, ySize + 1, vuSize - 1)
            } else {

                // Y goes to offset 0 with last argument 1, and planes 1 and 2 go to ySize+1 and
                // ySize with 2, matching the order the fast path writes.
                YuvPlaneCopier.copy(
                    planes[0],
                    FRAME_WIDTH,
                    FRAME_HEIGHT,
                    nv21,
                    0,
                    1
                )
                YuvPlaneCopier.copy(
                    planes[1],
                    FRAME_WIDTH,
                    FRAME_HEIGHT,
                    nv21,
                    ySize + 1,
                    2
                )
                YuvPlaneCopier.copy(
                    planes[2],
                    FRAME_WIDTH,
                    FRAME_HEIGHT,
                    nv21,
                    ySize,
                    2
                )

            }
            val nv21Buffer = ByteBuffer.wrap(nv21)
            nv21Buffer.rewind()


            val nv21Length = nv21Buffer.limit()
            val nv21Bytes = ByteArray(nv21Length)
            nv21Buffer[nv21Bytes, 0, nv21Length]
            try {
                val yuvImage = YuvImage(nv21Bytes, ImageFormat.NV21, width, height, null)

                val stream = ByteArrayOutputStream()
                // Compressing to JPEG at quality 80 and decoding again is how the NV21 bytes
                // become a Bitmap.
                yuvImage.compressToJpeg(Rect(0, 0, width, height), 80, stream)
                var bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size())

                stream.close()
                var matrix: Matrix? = null
                matrix = Matrix()
                // Rotating by the frame's rotation makes the bitmap upright, and the 1x scale
                // keeps its size.
                matrix.postRotate(degrees.toFloat())
                matrix.postScale(1f, 1f)

                val correctBmp = Bitmap.createBitmap(
                    bmp,
                    0,
                    0,
                    bmp.width,
                    bmp.height,
                    matrix,
                    true
                )
                // createBitmap can return the source itself when nothing changes, as with rotation
                // 0, so only a distinct source is recycled.
                if (correctBmp != bmp) {
                    bmp.recycle() // Free up native memory allocated by bmp to prevent memory leak
                    bmp = correctBmp
                }
                bitmapForDebugging = bmp

            } catch (e: Exception) {
                // On failure bitmapForDebugging stays null and detection still runs.
                Log.e("VisionProcessorBase", "Error: " + e.message)
            }
        }


        val inputImage = InputImage.fromMediaImage(imageProxy.image!!, rotation)
        // The second timestamp is read after detectInImage returns its task, because the receiver
        // is evaluated before the arguments; the completion handler has no executor, so it runs on
        // the main thread.
        detectInImage(inputImage).addOnSuccessListener(executor, LatencyTrackingSuccessListener(frameStartMs, SystemClock.elapsedRealtime(), this, graphicOverlay, bitmapForDebugging))
            .addOnFailureListener(executor, FailureListener(0, graphicOverlay, this))
            .addOnCompleteListener(TaskCompleteHandler(imageProxy, 1))
    }

    /** Stops the per-second frame counter; a subclass also closes its detector. */
    open fun stop() {
        // A cancelled Timer cannot be rescheduled, so the counter stays off for this instance.
        timer.cancel()
    }

    protected abstract fun detectInImage(image: InputImage): Task<T>

    abstract fun onSuccess(
        results: T,
        graphicOverlay: GraphicOverlay
    )

    abstract fun onFailure(e: Exception)
}
