/*
 * Binds a deposit's amount text and its currency flag. inflate creates item_deposit_info_finance,
 * adds it to the parent only when asked and a parent exists, then calls bind, which looks up both
 * views.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_deposit_info_finance: one deposit's amount and its currency's flag. */
class ItemDepositInfoFinanceBinding private constructor(
    private val rootView: View,
    val amount: TextView,
    val imageCurrency: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Both lookups use !!, so a layout lacking either id throws NullPointerException.
         */
        fun bind(view: View) = ItemDepositInfoFinanceBinding(
            view,
            view.findViewById(R.id.amount)!!,
            view.findViewById(R.id.imageCurrency)!!,
        )

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDepositInfoFinanceBinding {
            // Inflating with attach set to false keeps root as the inflated row, so bind searches
            // that row and not the parent.
            val root = inflater.inflate(R.layout.item_deposit_info_finance, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }
    }
}
