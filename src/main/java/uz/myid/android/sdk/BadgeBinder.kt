/*
 * Shows the informer badge from SelectCardState. It touches the view only when the value changes
 * or the previous value was null.
 */
package uz.myid.android.sdk

import android.view.View

class BadgeBinder(private val badgeHolder: ShimmerScreenBinding) : ViewRenderer<Any> {

    private var previousBadge: Int? = null

    override fun render(model: Any) {
        // Any model that is not a SelectCardState throws ClassCastException here.
        val currentBadge = (model as SelectCardState).informerText
        val prev = previousBadge
        previousBadge = currentBadge
        if (prev == null || currentBadge != prev) {
            // A null badge hides the informer, while a non-null badge shows it and sets its title.
            badgeHolder.informer.visibility = currentBadge?.let { View.VISIBLE } ?: View.GONE
            currentBadge?.let { badgeHolder.informer.setTitle(it) }
        }
    }
}
