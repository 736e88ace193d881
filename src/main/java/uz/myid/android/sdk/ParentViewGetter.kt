/*
 * Returns a view's parent when that parent is a View, otherwise null.
 */
package uz.myid.android.sdk

import android.view.View

object ParentViewGetter : Function1<View, View?> {
    override fun invoke(view: View): View? {
        val parent = view.parent
        return parent as? View
    }
}
