/*
 * Wraps an already inflated code word change dialog view and looks up its continue and cancel
 * buttons once, in bind.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import uz.anormobile.retail.R

/** Binding of the code word change dialog (dialog_change_codeword): continue and cancel. */
class DialogChangeCodewordBinding(
    private val rootView: View,
    val btnContinue: Button,
    val btnCancel: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * findChildViewById returns null for a missing id; requireNotNull turns that into an
         * IllegalArgumentException at bind time.
         */
        fun bind(view: View): DialogChangeCodewordBinding = DialogChangeCodewordBinding(
            view,
            requireNotNull(ViewBindings.findChildViewById(view, R.id.btnContinue)),
            requireNotNull(ViewBindings.findChildViewById(view, R.id.btnCancel)),
        )
    }
}
