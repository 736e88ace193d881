/*
 * Records per-frame timing for a vision processor when a detection task succeeds, then redraws the
 * overlay with the result. Each success updates running totals, maxima and minima kept on the
 * VisionProcessorBase instance, so every listener for that processor writes to the same counters.
 * Both start times are compared against SystemClock.elapsedRealtime, so the constructor values
 * must come from that clock.
 */
package uz.myid.android.sdk

import android.app.ActivityManager
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay

class LatencyTrackingSuccessListener<T>(
    private val frameStartMs: Long,
    private val detectorStartMs: Long,
    private val processor: VisionProcessorBase<T>,
    private val graphicOverlay: GraphicOverlay,
    private val bitmap: Bitmap?
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        // Both latencies share this end time; for example, frame start 1000, detector start 1020
        // and end 1100 give 100 ms frame latency and 80 ms detector latency.
        val endMs = SystemClock.elapsedRealtime()
        val currentLatencyMs = endMs - frameStartMs
        val currentDetectorLatencyMs = endMs - detectorStartMs

        // Start the stats over after 500 runs.
        if (processor.numRuns >= 500) {
            processor.numRuns = 0
            processor.totalRunMs = 0L
            processor.maxRunMs = 0L
            // Minimums restart at Long.MAX_VALUE so the next sample always replaces them.
            processor.minRunMs = Long.MAX_VALUE
            processor.totalProcessingDetectorMs = 0L
            processor.maxProcessingDetectorMs = 0L
            processor.minProcessingDetectorMs = Long.MAX_VALUE
        }
        processor.numRuns += 1
        // Unlike numRuns, frameCount is not cleared by the reset above.
        processor.frameCount++
        processor.totalRunMs += currentLatencyMs
        processor.maxRunMs = Math.max(currentLatencyMs, processor.maxRunMs)
        processor.minRunMs = Math.min(currentLatencyMs, processor.minRunMs)
        processor.totalProcessingDetectorMs += currentDetectorLatencyMs
        processor.maxProcessingDetectorMs =
            Math.max(currentDetectorLatencyMs, processor.maxProcessingDetectorMs)
        processor.minProcessingDetectorMs =
            Math.min(currentDetectorLatencyMs, processor.minProcessingDetectorMs)

        // Logs only when this is the first counted frame.
        if (processor.frameCount == 1) {
            Log.d("VisionProcessorBase", "Num of Runs: " + processor.numRuns)
            // Averages use integer division on a numRuns of at least 1, so 3 runs totalling 100 ms
            // log avg=33.
            Log.d(
                "VisionProcessorBase",
                ("Frame latency: max="
                        + processor.maxRunMs
                        + ", min="
                        + processor.minRunMs
                        + ", avg="
                        + processor.totalRunMs / processor.numRuns)
            )
            Log.d(
                "VisionProcessorBase",
                ("Detector latency: max="
                        + processor.maxProcessingDetectorMs
                        + ", min="
                        + processor.minProcessingDetectorMs
                        + ", avg="
                        + processor.totalProcessingDetectorMs / processor.numRuns)
            )

            val mi = ActivityManager.MemoryInfo()
            processor.activityManager.getMemoryInfo(mi)
            // Integer division by 1,048,576 turns bytes into whole mebibytes and drops the
            // remainder.
            val availableMegs = mi.availMem / 0x100000L

            Log.d("VisionProcessorBase", "Memory available in system: $availableMegs MB")
        }
        // Clearing first removes the previous frame's graphics, and adding the bitmap before
        // processor.onSuccess puts it beneath the processor's graphics; postInvalidate then
        // requests a redraw.
        graphicOverlay.clear()
        bitmap?.let {
            graphicOverlay.addGraphic(CameraImageGraphic(graphicOverlay, it))
        }
        processor.onSuccess(result, graphicOverlay)
        graphicOverlay.postInvalidate()
    }
}
