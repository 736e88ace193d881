package uz.myid.android.sdk

import android.animation.ValueAnimator
import uz.myid.android.sdk.ui.component.LinearProgressIndicator

/**
 * Applies each animated fraction to the indicator and redraws it.
 */
internal class ProgressAnimatorListener(
    private val view: LinearProgressIndicator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.progress = animation.animatedValue as Float
        view.invalidate()
    }
}
