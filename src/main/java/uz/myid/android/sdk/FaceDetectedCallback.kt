package uz.myid.android.sdk

import com.google.mlkit.vision.face.Face
import uz.myid.android.sdk.ui.component.FaceGraphicView

/**
 * Receives whether the detected face fits the oval: a face that enters it starts the hold timer, a
 * face that leaves it brings the first hint back.
 */
class FaceDetectedCallback(
    private val view: FaceGraphicView,
    private val face: Face
) : (Boolean) -> Unit {
    override fun invoke(inOval: Boolean) {
        if (view.paused) return
        if (!inOval) {
            if (view.ovalState != FaceGraphicView.NO_FACE_STATE) view.showInitialHint()
            return
        }
        if (view.ovalState == FaceOvalView.FACE_IN_OVAL_STATE) return
        view.ovalState = FaceOvalView.FACE_IN_OVAL_STATE
        view.timeoutTask.start()
    }
}
