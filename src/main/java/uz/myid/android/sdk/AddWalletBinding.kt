/*
 * Looks up the open-a-wallet layout's views once, by id, and keeps them in typed fields for the
 * screen and its listeners. The companion's bind is the only way to build the binding, since the
 * constructor is private.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of sub_add_wallet: the views the open-a-wallet screen and its listeners use. */
class AddWalletBinding private constructor(
    private val rootView: View,
    val imageViewBack: ImageView,
    val currencyGroup: RadioGroup,
    val notClientInfoView: TextView,
    val notClientHintView: TextView,
    val textViewTerms: TextView,
    val rvBtnContinue: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The continue button, as the currency choice enables it. */
    val btnCreateWallet: Button
        get() = rvBtnContinue

    companion object {
        /**
         * Each lookup ends in !!, so a layout missing any of these ids throws a
         * NullPointerException here rather than at a later use of the view.
         */
        fun bind(view: View) = AddWalletBinding(
            view,
            view.findViewById(R.id.imageViewBack)!!,
            view.findViewById(R.id.currencyGroup)!!,
            view.findViewById(R.id.notClientInfoView)!!,
            view.findViewById(R.id.notClientHintView)!!,
            view.findViewById(R.id.textViewTerms)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
