/*
 * Casts a view to ViewGroup and wraps it; any other view yields null.
 */
package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup

object ViewGroupWrapperMapper : (View) -> ViewGroupWrapper? {
    override fun invoke(view: View): ViewGroupWrapper? = (view as? ViewGroup)?.let { ViewGroupWrapper(it) }
}
