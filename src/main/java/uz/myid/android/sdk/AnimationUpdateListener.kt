/*
 * Forwards each ValueAnimator frame to a view, with the handling picked by a mode fixed at
 * construction.
 */
package uz.myid.android.sdk

import android.animation.ValueAnimator
import android.view.View
import legacy.ru.webim.android.demo.client.WebimChatFragment

class AnimationUpdateListener(private val mode: Int, private val view: View) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            // Mode 0 hands each frame to the chat fragment's shared update helper.
            0 -> WebimChatFragment.updateViewOnAnimation(valueAnimator, view)
            else -> {
                // Any other mode treats the animated value as a pixel height: an Int 120 parses,
                // but a float value prints as "120.0" and toInt() throws NumberFormatException.
                view.layoutParams.height = valueAnimator.animatedValue.toString().toInt()
                // Setting layoutParams alone does not re-measure the view; requestLayout makes the
                // new height take effect.
                view.requestLayout()
            }
        }
    }
}
