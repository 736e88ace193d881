/*
 * Inflates or wraps dialog_result_error and finds its message text; inflate hands the inflated
 * view to bind.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_result_error: the error dialog's message. */
class DialogResultErrorBinding private constructor(
    private val rootView: View,
    val messageText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DialogResultErrorBinding =
            bind(inflater.inflate(R.layout.dialog_result_error, parent, attach))

        @JvmStatic
        fun bind(view: View) = DialogResultErrorBinding(view, view.findViewById(R.id.messageText)!!)
    }
}
