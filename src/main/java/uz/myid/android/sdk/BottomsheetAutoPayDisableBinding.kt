/*
 * Finds the autopay disable sheet's status text and its two buttons in a view that is already
 * inflated; only bind constructs it.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of bottomsheet_auto_pay_disable: the autopay's status text, confirm and cancel. */
class BottomsheetAutoPayDisableBinding private constructor(
    private val rootView: View,
    val textStatus: TextView,
    val buttonCancel: View,
    val buttonConfirm: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! throws NullPointerException when its id is missing from view, so binding fails
         * at once rather than on first use.
         */
        fun bind(view: View) = BottomsheetAutoPayDisableBinding(
            view,
            view.findViewById(R.id.textStatus)!!,
            view.findViewById(R.id.buttonCancel)!!,
            view.findViewById(R.id.buttonConfirm)!!,
        )
    }
}
