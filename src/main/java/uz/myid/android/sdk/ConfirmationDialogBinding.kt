/*
 * Wraps an inflated confirmation dialog view and looks up its title, subtitle and two buttons
 * once, when it is built. requireViewById throws if an id is missing from the view, so a
 * mismatched layout fails in bind rather than on first use.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of myhome_confirmation_dialog_fragment (ConfirmationDialogFragment), with the views it looks up. */
class ConfirmationDialogBinding private constructor(private val rootView: View) : ViewBinding {
    val title: TextView = rootView.requireViewById(R.id.title)
    val subtitle: TextView = rootView.requireViewById(R.id.subtitle)
    val confirm: Button = rootView.requireViewById(R.id.confirm)
    val cancel: Button = rootView.requireViewById(R.id.cancel)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = ConfirmationDialogBinding(view)
    }
}
