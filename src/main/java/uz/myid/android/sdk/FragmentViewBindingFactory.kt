/*
 * Builds a ListFragmentBinding from a fragment's existing view by looking up the close button and
 * the list; if either is absent, it throws with that view's resource name.
 */
package uz.myid.android.sdk

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R

internal class FragmentViewBindingFactory : (Fragment) -> ListFragmentBinding {
    override fun invoke(fragment: Fragment): ListFragmentBinding {
        // requireView throws when the fragment has no view yet, so this runs only after the view
        // is created.
        val view = fragment.requireView()
        // id follows the lookup in progress, so the error names whichever view failed first, for
        // example list_view when only the close button is found.
        var id = R.id.close_button
        val closeButton = ViewLookup.findChildViewById(R.id.close_button, view) as AppCompatImageView?
        if (closeButton != null) {
            id = R.id.list_view
            val listView = ViewLookup.findChildViewById(R.id.list_view, view) as RecyclerView?
            if (listView != null) {
                // The root itself must be a LinearLayoutCompat, or this cast throws
                // ClassCastException.
                return ListFragmentBinding(view as LinearLayoutCompat, closeButton, listView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
