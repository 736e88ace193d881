package uz.myid.android.sdk

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment

/**
 * Walks the hosts above a fragment: from [parent] up through its parent fragments, nearest first,
 * then [activity], then [application].
 */
class FragmentHostWalker : Iterator<Any> {
    var parent: Fragment? = null
    var activity: Activity? = null
    var application: Application? = null

    override fun hasNext(): Boolean = parent != null || activity != null || application != null

    override fun next(): Any {
        parent?.let {
            parent = it.parentFragment
            return it
        }
        activity?.let {
            activity = null
            return it
        }
        application?.let {
            application = null
            return it
        }
        throw NoSuchElementException()
    }
}
