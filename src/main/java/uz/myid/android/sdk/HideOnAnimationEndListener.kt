/*
 * Animator listener that sets the given RecyclerView to GONE when an animation ends; start, cancel
 * and repeat do nothing.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HideOnAnimationEndListener(
    view: RecyclerView,
) : Animator.AnimatorListener {
    private val view: View = view

    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * Android calls onAnimationEnd after a cancel too, so a cancelled animation still hides the
     * view.
     */
    override fun onAnimationEnd(animator: Animator) {
        this.view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
