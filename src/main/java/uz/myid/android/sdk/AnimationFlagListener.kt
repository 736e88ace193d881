/*
 * Animator listener that switches the owning progress view's `stopped` flag on while an animation
 * runs.
 */
package uz.myid.android.sdk

import android.animation.Animator

class AnimationFlagListener(val owner: FaceDetectionProgressView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Only animation start sets the flag true; end, cancel and repeat all reset it to false.
        owner.stopped = true
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.stopped = false
    }

    override fun onAnimationCancel(animation: Animator) {
        owner.stopped = false
    }

    override fun onAnimationRepeat(animation: Animator) {
        owner.stopped = false
    }
}
