/*
 * Stacks a full-size background view under an oval overlay, sends hint messages to the camera
 * listener, and turns detected faces into the oval's face-in-oval check, at most one frame every
 * 250 ms. Any hint that is not a wrong posture resets ovalState to NO_FACE_STATE, unpauses and
 * cancels the pending timeout. processDetectedFace passes the current ovalState and a callback
 * wrapping this view and the face, so state set by hints is read on the next accepted frame. Hints
 * reach nobody until setCameraListener has run, because the listener starts as null.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.mlkit.vision.face.Face
import uz.myid.android.sdk.DimensionUtils
import uz.myid.android.sdk.FaceBackgroundView
import uz.myid.android.sdk.FaceCaptureCallbacks
import uz.myid.android.sdk.FaceDetectedCallback
import uz.myid.android.sdk.FaceGraphicLayoutFactory
import uz.myid.android.sdk.LazyFactory
import uz.myid.android.sdk.MyIdSettings
import uz.myid.android.sdk.TimeoutTask
import uz.myid.android.sdk.capture.model.MyIdLocale

class FaceGraphicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val ovalView by LazyFactory.create(FaceGraphicLayoutFactory(this))
    val timeoutTask = TimeoutTask(this)
    /**
     * Passed into monitorFaceInOval on every accepted frame.
     */
    var ovalState = NO_FACE_STATE
    /**
     * Time of the last accepted frame; starting at 0 lets the first frame through.
     */
    var lastFaceTimeMillis = 0L
    internal var cameraListener: FaceCaptureCallbacks? = null
    var paused = false

    init {
        val backgroundView: View = FaceBackgroundView(context)
        backgroundView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Children draw in the order they are added, so the background sits under the oval.
        removeAllViews()
        addView(backgroundView)
        addView(ovalView as View)
    }

    fun setCameraListener(listener: FaceCaptureCallbacks) {
        cameraListener = listener
        // Shown here because the hint message only reaches a listener once one is set.
        showInitialHint()
    }

    fun showInitialHint() {
        setHint(
            when (MyIdSettings.locale) {
                MyIdLocale.Russian -> "Убедитесь, что Ваше лицо находится в выделенном пространстве"
                MyIdLocale.Uzbek -> "Sizning yuzingiz belgilangan maydon ichida bo'lishini ta'minlang"
                MyIdLocale.English -> "Make sure your face is in the dedicated space"
                MyIdLocale.Karakalpak -> "Júzińizdiń arnawlı orında ekenligin tekseriń"
                MyIdLocale.Tajik -> "Боварӣ ҳосил кунед, ки чеҳраи шумо дар фазои махсус аст"
            },
            false
        )
        cameraListener?.hideCheckImage()
    }

    fun setHint(message: String, isWrongPosture: Boolean) {
        if (!isWrongPosture) {
            ovalState = NO_FACE_STATE
            paused = false
            // Any Throwable from cancel is swallowed, so the message below is still shown.
            try {
                timeoutTask.cancel()
            } catch (e: Throwable) {
            }
        }
        cameraListener?.showMessage(message)
        val oval = ovalView
        // redraw only when the highlight state actually changes
        if (oval.isGreen != isWrongPosture) return
        // Example: oval green and a wrong-posture hint gives true == true, so the method does not
        // return, and isGreen becomes false. A correct hint on a green oval returns early without
        // redrawing.
        oval.isGreen = !isWrongPosture
        oval.postInvalidate()
    }


    fun processDetectedFace(face: Face, detectionBox: RectF) {
        val now = System.currentTimeMillis()
        // handle at most one frame every 250 ms
        if (now - lastFaceTimeMillis < 250) return
        // Only accepted frames move this stamp. Frames at 1000, 1200 and 1260 ms: 1200 is dropped
        // (200 < 250) and 1260 is accepted (260 ≥ 250).
        lastFaceTimeMillis = now
        ovalView.monitorFaceInOval(
            detectionBox = detectionBox,
            currentOvalState = ovalState,
            callback = FaceDetectedCallback(this, face)
        )
    }

    companion object {
        const val NO_FACE_STATE = 0
    }
}
