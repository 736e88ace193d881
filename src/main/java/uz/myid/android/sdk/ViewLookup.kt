package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among a root view's descendants, for bindings written by hand
 * (the lookup generated view bindings use).
 */
object ViewLookup {
    /** The view with [id] under [rootView], or null when the layout has none. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    /** The same lookup, typed. */
    @JvmStatic
    fun <T : View> find(id: Int, rootView: View): T? {
        @Suppress("UNCHECKED_CAST")
        return findChildViewById(id, rootView) as T?
    }
}
