/*
 * Wraps the views of two deposit layouts. The options sheet's binding takes a view that is already
 * inflated, while the close confirmation's binding inflates its own layout and then looks up its
 * views. Every lookup is forced non-null, so a layout without one of these ids throws when the
 * binding is built.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import uz.anormobile.retail.R

/** Binding of bottomsheet_settings_deposit: the deposit options sheet's three rows. */
class BottomsheetSettingsDepositBinding private constructor(val root: View) {
    val closeDeposit: View = root.findViewById<View>(R.id.closeDeposit)!!
    val renameDeposit: View = root.findViewById<View>(R.id.renameDeposit)!!
    val moreInfoDeposit: View = root.findViewById<View>(R.id.moreInfoDeposit)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = BottomsheetSettingsDepositBinding(view)
    }
}

/** Binding of dialog_deposit_close_confirm: the amount to be returned, cancel and confirm. */
class DialogDepositCloseConfirmBinding private constructor(val root: View) {
    val amount: TextView = root.findViewById<TextView>(R.id.amount)!!
    val bottonCancel: View = root.findViewById<View>(R.id.bottonCancel)!!
    val bottonConfirm: View = root.findViewById<View>(R.id.bottonConfirm)!!

    companion object {
        /**
         * With attachToParent false the inflater returns the layout's own root; with true and a
         * parent it returns the parent, which then becomes root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogDepositCloseConfirmBinding(inflater.inflate(R.layout.dialog_deposit_close_confirm, parent, attachToParent))
    }
}
