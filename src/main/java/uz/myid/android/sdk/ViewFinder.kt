package uz.myid.android.sdk

import android.view.View
import androidx.viewbinding.ViewBindings

/** View binding's lookup of a binding's child views, called with the id first. */
object ViewFinder {
    @JvmStatic fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> find(id: Int, rootView: View): T? = findChildViewById(id, rootView)
}
