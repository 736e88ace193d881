/*
 * Restores a button's spanned text when its animation ends or is cancelled, and keeps a per-view
 * record of running animators in a shared registry. After a normal end it starts the second
 * animator.
 */
package uz.myid.android.sdk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.SpannableString
import android.widget.Button
import android.widget.TextView

class TextAnimationListener(
    button: Button,
    val spannedText: SpannableString,
    val animator: ObjectAnimator
) : Animator.AnimatorListener {
    val textView: TextView = button
    /**
     * Reset on each start; Android calls onAnimationEnd after onAnimationCancel, and this flag
     * then stops the second animator from starting.
     */
    private var cancelled = false

    override fun onAnimationEnd(animation: Animator) {
            textView.setText(spannedText)
            if (!cancelled) animator.start()
            ClickGuard.removeAnimator(textView, animation)
        }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        // Adds this animation to the view's existing list, or creates that list for the first
        // animation on the view.
        if (AnimatorRegistry.animatorsByView.containsKey(textView)) {
            AnimatorRegistry.animatorsByView[textView]?.add(animation)
        } else {
            AnimatorRegistry.animatorsByView[textView] = mutableListOf(animation)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        textView.setText(spannedText)
        cancelled = true
        ClickGuard.clearAnimations(textView)
        ClickGuard.removeAnimator(textView, animation)
    }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
