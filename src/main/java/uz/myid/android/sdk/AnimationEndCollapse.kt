/*
 * Animator listener for a RecyclerView that acts only when an animation ends, by resetting the
 * view's layout height; cancel, repeat and start are left empty.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AnimationEndCollapse(view: RecyclerView) : Animator.AnimatorListener {
    val view: View = view

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Back to wrap_content once the animation is done.
        view.layoutParams.height = -2
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
