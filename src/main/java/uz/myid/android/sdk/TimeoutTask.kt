package uz.myid.android.sdk

import android.os.CountDownTimer
import uz.myid.android.sdk.ui.component.FaceGraphicView

/**
 * Counts the time that the face has stayed inside the oval; once it has held still long enough,
 * detection pauses and the picture is taken.
 */
class TimeoutTask(private val view: FaceGraphicView) : CountDownTimer(HOLD_MILLIS, HOLD_MILLIS) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        view.paused = true
        view.cameraListener?.captureImage()
    }

    private companion object {
        const val HOLD_MILLIS = 1000L
    }
}
