package uz.myid.android.sdk

import com.google.android.gms.tasks.OnFailureListener
import uz.gallenex.retail.utils.camera.facedetector.GraphicOverlay

/**
 * A failed detection clears what the overlay shows and hands the error to the processor. Type 0 is
 * the only one the frame processor uses.
 */
class FailureListener(
    private val type: Int,
    private val graphicOverlay: GraphicOverlay,
    private val processor: VisionProcessorBase<*>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        graphicOverlay.clear()
        graphicOverlay.postInvalidate()
        processor.onFailure(e)
    }
}
