/*
 * Reads the back-press owner stored as a tag on a view, through one shared instance.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

private class BackPressedOwnerFinder() : (View) -> OnBackPressedOwner? {

    override fun invoke(view: View): OnBackPressedOwner? {
        val tagValue = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
        // A missing tag, or a tag of another type, gives null rather than throwing.
        return tagValue as? OnBackPressedOwner
    }
    companion object {
        val instance = BackPressedOwnerFinder()
    }
}
