package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.ButtonState

/**
 * Fills the wallet card views from the wallet of a [LoadingModel]; the views are only
 * updated when a non-null wallet differs from the one shown before.
 */
class WalletItemBinder(val binding: ItemWalletBinding) : ValueListener {

    var wallet: AbstractWallet? = null

    override fun accept2(model: Any) {
        // Any model other than LoadingModel.Data throws a cast error.
        val value = (model as LoadingModel.Data).wallet
        val oldWallet = wallet
        wallet = value
        // The new wallet is stored first, so after a null the next wallet is always drawn again.
        if (oldWallet != null && value == oldWallet) return
        if (value == null) return

        // The balance is kept in minor units and shown in major units.
        binding.walletName.setText(value.name)
        // Example: a sum of 150000 shows as 1500.0.
        binding.amountView.setAmount(value.amount.currency.name, value.amount.sum / 100.0)
        // The account number is shown masked.
        binding.accountNumber.setText(MaskUtil.maskCardNumber(value.account))
        binding.walletIcon.setImageResource(R.drawable.ic_wallet)
        // The action button is reset to Idle each time a new wallet is drawn.
        binding.actionButton.setState(ButtonState.Kind.Idle)
    }
}
