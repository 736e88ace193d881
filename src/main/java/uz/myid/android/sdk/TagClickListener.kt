package uz.myid.android.sdk

import android.view.View
import android.widget.Checkable

/**
 * Toggles the clicked view's checked state.
 */
class TagClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        (view as Checkable).toggle()
    }
}
