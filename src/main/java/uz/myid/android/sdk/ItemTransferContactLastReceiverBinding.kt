/*
 * Wraps an inflated last-receiver row, exposing the text views for name, account, amount and date.
 * There is only bind, so the caller inflates the layout first. @JvmStatic lets Java call bind on
 * the class.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_transfer_contact_last_receiver: a last transfer's receiver, account, amount and date. */
class ItemTransferContactLastReceiverBinding private constructor(
    private val rootView: View,
    val name: TextView,
    val account: TextView,
    val amountText: TextView,
    val dateText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemTransferContactLastReceiverBinding(
            view,
            view.findViewById(R.id.name)!!,
            view.findViewById(R.id.account)!!,
            view.findViewById(R.id.amountText)!!,
            view.findViewById(R.id.dateText)!!,
        )
    }
}
