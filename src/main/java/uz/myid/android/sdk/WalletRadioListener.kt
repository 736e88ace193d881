/*
 * Reacts to a currency choice by enabling the create-wallet button, storing the chosen button's
 * label on the fragment and sending one tracking event.
 */
package uz.myid.android.sdk

import android.widget.RadioButton
import android.widget.RadioGroup
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

/**
 * Handles radio button selection for currency/wallet creation.
 *
 * This listener selects the wallet currency and enables button.
 */
class WalletRadioListener(
    val owner: AddWalletFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        owner.binding.btnCreateWallet.isEnabled = true
        // The !! throws if checkedId matches no RadioButton in the group, for example -1 when the
        // selection is cleared.
        val radioText = radioGroup.findViewById<RadioButton>(checkedId)!!.text.toString()
        owner.selectedWalletCurrency = radioText
        Logger2.Log2.log(radioText)
        AppContainer.getContainer().eventTracker.track(
            ExchangeRequest(12, EventType.OPEN_WALLET_MARK_CURRENCY.value, "OpenWallet", null, false)
        )
    }
}
