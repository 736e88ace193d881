/*
 * Binds a product card. bind finds the card view, picture, title and description under the given
 * root. inflate builds item_deposit_and_credit, attaches it if asked, then binds it.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of item_deposit_and_credit: a product card (bcDeposit) with its picture, name and description. */
class ItemDepositAndCreditBinding private constructor(
    private val rootView: View,
    val bcDeposit: View,
    val imageViewProductImage: ImageView,
    val textViewTitle: TextView,
    val textViewCreditDescription: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Every lookup uses !!, so a missing id throws NullPointerException at bind time.
         */
        fun bind(view: View) = ItemDepositAndCreditBinding(
            view,
            view.findViewById(R.id.bcDeposit)!!,
            view.findViewById(R.id.imageViewProductImage)!!,
            view.findViewById(R.id.textViewTitle)!!,
            view.findViewById(R.id.textViewCreditDescription)!!,
        )

        /**
         * The root is added to a non-null parent before binding; a null parent leaves it detached
         * without error.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_deposit_and_credit, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
