/*
 * Gives the binding delegate a DialogFragment's lifecycle and a check that its view or dialog is
 * alive.
 */
package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

class FragmentViewBindingDelegate<F : DialogFragment, T : ViewBinding>(
    viewBinder: (F) -> T,
    val checkDialog: Boolean
) : BindingDelegate<F, T>(viewBinder) {

    override fun getViewLifecycle(thisRef: Any): LifecycleOwner {
        val fragment = thisRef as DialogFragment
        return try {
            // Uses the view's lifecycle once a view exists, and the fragment's own lifecycle
            // otherwise.
            if (fragment.view != null) fragment.viewLifecycleOwner else fragment
        } catch (exception: IllegalStateException) {
            throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }

    override fun isViewAlive(thisRef: Any): Boolean {
        val fragment = thisRef as DialogFragment

        // With checkDialog off the view always counts as alive; otherwise a shown dialog needs a
        // dialog, and a plain fragment needs a view.
        return if (!checkDialog) true
        else if (fragment.showsDialog) fragment.dialog != null
        else fragment.view != null
    }

}
