/*
 * Shows the wallet creation result screen: initViews binds the layout, sends continue clicks
 * through the safe-click helper, and puts the currency into the request message.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class CreateWalletResultFragment(val currency: String) :
    BaseMainFragment(R.layout.create_wallet_result) {
    constructor() : this("")
    lateinit var binding: CreateWalletResultBinding

    override fun initViews(view: View) {
        binding = CreateWalletResultBinding.bind(view)

        PanUtils.setOnSafeClickListener(binding.rvBtnContinue, ContinueClickHandler(this))

        binding.tvRequestMessage.text =
            getString(R.string.create_wallet_request, currency)
    }
}
