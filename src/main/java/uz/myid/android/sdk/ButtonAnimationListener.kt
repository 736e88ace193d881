/*
 * Records animators running on a button: each start is added to the shared AnimatorRegistry map
 * under that button. On end or cancel the listener calls removeAnimator and refreshAnimationState
 * on the button, in opposite orders for the two cases.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.widget.Button
import android.widget.TextView

class ButtonAnimationListener(button: Button): Animator.AnimatorListener {
    private val textView: TextView = button

    override fun onAnimationStart(animation: Animator) {
        with(AnimatorRegistry.runningAnimators) {
            // The first animator for a view creates its list, and later ones are appended to it.
            if (containsKey(textView)) get(textView)?.add(animation)
            else put(textView, mutableListOf(animation))
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        textView.removeAnimator(animation)
        textView.refreshAnimationState()
    }

    override fun onAnimationCancel(animation: Animator) {
        textView.refreshAnimationState()
        textView.removeAnimator(animation)
    }

    override fun onAnimationRepeat(animation: Animator?) {}
}
