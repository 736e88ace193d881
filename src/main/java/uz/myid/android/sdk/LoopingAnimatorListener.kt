/*
 * Restarts the animation each time it ends, as long as the owner is not finished and its dialog is
 * showing.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class LoopingAnimatorListener(
    val owner: ChequeState
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!owner.isFinished && owner.dialog.isShowing) {
            animation.start()
        }
    }
}
