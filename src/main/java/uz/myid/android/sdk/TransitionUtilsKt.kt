/*
 * Provides shared transition helpers: a single callbacks object, a TransitionImpl built by
 * reflection, a step that picks the entering fragment's callback for shared elements, a reverse
 * lookup from value to key in an ArrayMap, and a routine that sets one visibility on a list of
 * views.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.Fragment

internal val sharedElementCallbacks = SharedElementCallbacks()

/**
 * Any Exception during construction or the cast leaves this null, so callers must cope with no
 * implementation.
 */
internal val transitionImpl: TransitionImpl? = try {
     DefaultTransitionImpl::class.java.getDeclaredConstructor().newInstance() as TransitionImpl
} catch (e: Exception) {
    null
}

internal fun prepareSharedElements(
    inFragment: Fragment,
    outFragment: Fragment,
    isPop: Boolean,
    sharedElements: ArrayMap<String, View>,
) {
    // On a pop, the fragment being removed provides the callback. Otherwise the fragment being
    // added does.
    val enterCallback = (if (isPop) outFragment else inFragment)
        .enterTransitionCallback

    if (enterCallback != null) {
        val createdSnapshots = ArrayList<View>(sharedElements.size)
        for ((_, view) in sharedElements) {
            createdSnapshots.add(view)
        }
        val names = ArrayList<String>(sharedElements.size)
        for ((key, _) in sharedElements) {
            names.add(key)
        }
    }
}

/**
 * Scans the whole map and returns the first key whose value matches, or null when none does.
 */
internal fun ArrayMap<String, String>.firstKeyForValue(value: String): String? =
    filter { it.value == value }.map { it.key }.firstOrNull()

/**
 * An empty list changes nothing.
 */
internal fun setViewsVisibility(visibility: Int, views: ArrayList<View>) {
    for (view in views) {
        view.visibility = visibility
    }
}
