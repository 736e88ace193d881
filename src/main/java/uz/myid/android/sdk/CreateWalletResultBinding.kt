/*
 * Wraps a result layout's root with its message text and continue button, which bind looks up by
 * id once.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of create_wallet_result: the request message and the continue button. */
class CreateWalletResultBinding private constructor(
    private val rootView: View,
    val tvRequestMessage: TextView,
    val rvBtnContinue: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Throws NullPointerException if either id is missing under the view.
         */
        fun bind(view: View) = CreateWalletResultBinding(
            view,
            view.findViewById(R.id.tvRequestMessage)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
