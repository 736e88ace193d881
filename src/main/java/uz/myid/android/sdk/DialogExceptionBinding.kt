/*
 * Binds the exception dialog's message text and its back and retry buttons. It can either inflate
 * the layout or wrap a view that already exists.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_exception: the message and the back and retry buttons. */
class DialogExceptionBinding private constructor(
    private val rootView: View,
    val tvMessage: TextView,
    val backAction: Button,
    val retryAction: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With the defaults (no parent, no attach), inflate(inflater) gives a detached view. Its
         * root layout params are not resolved against any parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): DialogExceptionBinding =
            bind(inflater.inflate(R.layout.dialog_exception, parent, attach))

        /**
         * Each !! throws NullPointerException if its id is missing from the view.
         */
        fun bind(view: View) = DialogExceptionBinding(
            view,
            view.findViewById(R.id.tvMessage)!!,
            view.findViewById(R.id.backAction)!!,
            view.findViewById(R.id.retryAction)!!,
        )
    }
}
