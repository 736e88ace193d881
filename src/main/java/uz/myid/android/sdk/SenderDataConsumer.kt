/*
 * Reacts to the deposit source the user picks. It fills the fragment's source row with card or
 * wallet details and shows the matching icon. It then has the view model and fragment refresh the
 * submit and continue states, and reports the chosen source kind to analytics. A null selection
 * does nothing, while an unexpected type still logs an empty kind.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.anormobile.retail.R

class SenderDataConsumer(private val fragment: DepositSelectSourceFragment) : Function1<SenderData?, Unit> {
    override fun invoke(data: SenderData?) {
        val value = data ?: return
        val actualType = value.type
        val actualData = value.data
        val ordinal = actualType.ordinal
        // Ordinal 0 is a card source, 1 an account (wallet) source
        val analyticsType = when(ordinal) {
            0 -> {
                // If the data is not a Card, the cast yields null, so the UI is left untouched and
                // an empty brand is reported.
                val card = actualData as? Card
                card?.let {
                    // Falls back to the holder name when the card has no name, and clears the
                    // wallet fields so the row shows only card data.
                    fragment.binding.cardNameText.text = it.name ?: it.cardHolder
                    fragment.binding.walletNameText.text = ""
                    fragment.binding.cardPanText.text = it.maskedPan.maskLast4()
                    fragment.binding.walletAccountText.text = ""
                    fragment.binding.balanceText.text = it.balance.formatCurrencyAmount(fragment.viewModel.currency)

                    // Checks run in order: the UZCARD brand string first, then the two BIN prefix
                    // checks for MasterCard. Any other card, including one with a null bin, is
                    // shown as Humo.
                    val brand = when {
                        it.cardBrand == "UZCARD" -> {
                            fragment.binding.cardBrandImage.setImageResource(R.drawable.ic_uzcard)
                            "Uzcard"
                        }
                        it.bin?.isPrefix5555Or5217() == true -> {
                            fragment.binding.cardBrandImage.setImageResource(R.drawable.ic_mastercard)
                            "MasterCard"
                        }
                        it.bin?.isPrefix5477() == true -> {
                            fragment.binding.cardBrandImage.setImageResource(R.drawable.ic_mastercard)
                            "MasterCard"
                        }
                        else -> {
                            fragment.binding.cardBrandImage.setImageResource(R.drawable.ic_humo)
                            "Humo"
                        }
                    }

                    // Only one of the two icons is visible at a time, and INVISIBLE keeps the
                    // hidden one's layout space.
                    fragment.binding.walletImage.visibility = View.INVISIBLE
                    fragment.binding.cardBrandImage.visibility = View.VISIBLE
                    // The view model is notified before the fragment recomputes its submit and
                    // continue states.
                    fragment.viewModel.onSourceChanged()
                    fragment.updateSubmitState()
                    fragment.updateContinueEnabled()
                    brand
                } ?: ""
            }
            1 -> {
                val wallet = actualData as? Wallet
                wallet?.let {
                    fragment.binding.cardNameText.text = ""
                    fragment.binding.walletNameText.text = it.name ?: it.username
                    fragment.binding.walletAccountText.text = it.account
                    fragment.binding.cardPanText.text = ""
                    // A null outgoing balance is shown as zero.
                    fragment.binding.balanceText.text = (it.sOut ?: 0.0).formatCurrencyAmount(fragment.viewModel.currency)
                    fragment.binding.walletImage.setImageResource(R.drawable.ic_wallet)
                    fragment.binding.cardBrandImage.visibility = View.INVISIBLE
                    fragment.binding.walletImage.visibility = View.VISIBLE
                    fragment.viewModel.onSourceChanged()
                    fragment.updateSubmitState()
                    fragment.updateContinueEnabled()
                    "Wallet"
                } ?: "Wallet"
            }
            else -> ""
        }
        DepositSelectSourceFragment.getAnalyticsTracker().trackEvent(SourceSelectedEvent(fragment.productNameEn, analyticsType))
    }
}
