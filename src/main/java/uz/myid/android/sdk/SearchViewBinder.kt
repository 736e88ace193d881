/*
 * Builds a ServicesSearchBinding from a fragment's view by looking up each required child in turn,
 * as generated view binding does. The lookups are nested, so the first absent view stops the
 * search. That view's id becomes a resource name in the thrown NullPointerException. Eight views
 * must exist, but only the root, search field, clear icon and list go into the binding.
 */
package uz.myid.android.sdk

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

class SearchViewBinder(arity: Int) : BaseLambda(arity), (Fragment) -> ServicesSearchBinding {
    override operator fun invoke(fragment: Fragment): ServicesSearchBinding {
        // requireView throws IllegalStateException when the fragment has no view, for example
        // before onCreateView returns or after onDestroyView.
        val view = fragment.requireView()
        // The root must be a FrameLayout, otherwise this throws ClassCastException.
        val layout = view as FrameLayout
        // Holds the id of the view checked last, reported when it is missing
        var id = R.id.et_search
        // Each cast is nullable, so a missing view gives null instead of throwing. A view of the
        // wrong type still throws ClassCastException.
        val searchEditText = ViewBindingUtils.findChildViewById(R.id.et_search, view) as AppCompatEditText?
        if (searchEditText != null) {
            id = R.id.ic_clear
            val icClear = ViewBindingUtils.findChildViewById(R.id.ic_clear, view) as AppCompatImageView?
            if (icClear != null) {
                id = R.id.ic_search
                val icSearch = ViewBindingUtils.findChildViewById(R.id.ic_search, view) as AppCompatImageView?
                if (icSearch != null) {
                    id = R.id.img_handler
                    val imgHandler = ViewBindingUtils.findChildViewById(R.id.img_handler, view) as AppCompatImageView?
                    if (imgHandler != null) {
                        id = R.id.rv_services
                        val rvServices = ViewBindingUtils.findChildViewById(R.id.rv_services, view) as RecyclerView?
                        if (rvServices != null) {
                            id = R.id.shadowRecent
                            // shadowRecent is not cast, so a view of any type passes.
                            val shadowRecent = ViewBindingUtils.findChildViewById<android.view.View>(R.id.shadowRecent, view)
                            if (shadowRecent != null) {
                                id = R.id.tv_title
                                val tvTitle = ViewBindingUtils.findChildViewById(R.id.tv_title, view) as AppCompatTextView?
                                if (tvTitle != null) {
                                    id = R.id.view_search
                                    val viewSearch = ViewBindingUtils.findChildViewById(R.id.view_search, view) as RelativeLayout?
                                    if (viewSearch != null) {
                                        // The other four views are checked for presence and then
                                        // dropped.
                                        return ServicesSearchBinding(layout, searchEditText, icClear, rvServices)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, such as package:id/tv_title when tv_title is the
        // first missing view.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
