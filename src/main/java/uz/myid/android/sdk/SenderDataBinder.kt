/*
 * Fills the deposit amount screen's sender block from a selected card or wallet. Cards show name,
 * masked number, balance and a brand logo; wallets show name, account, sOut balance and the wallet
 * icon. Both paths blank the other kind's fields, swap logo visibility, set the selection flag,
 * notify the view model and refresh the amount state, then a tracking event with the selected
 * deposit's name is sent.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.model.SenderData
import uz.gallenex.retail.ui.deposit.model.SenderDataType
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit
import uz.anormobile.retail.R

class SenderDataBinder(private val fragment: DepositAmountFragment) :
    Function1<SenderData, Unit> {

    override operator fun invoke(data: SenderData) {

        // Any type other than CARD is treated as a wallet; data.data must match the type or the
        // cast throws.
        if (data.type == SenderDataType.CARD) {
            val card = data.data as Card

            fragment.binding.cardNameText.text = card.name ?: card.cardHolder
            fragment.binding.walletNameText.text = ""
            fragment.binding.cardNumberText.text = card.maskedPan.maskLast4()
            fragment.binding.walletAccountText.text = ""

            fragment.binding.balanceText.text = formatCurrencyAmount(card.balance, fragment.viewModel.currency)
            // Any brand other than UZCARD gets the HUMO icon at first.
            if (card.cardBrand == "UZCARD") {
                fragment.binding.cardLogoImage.setImageResource(R.drawable.ic_uzcard)
            } else {
                fragment.binding.cardLogoImage.setImageResource(R.drawable.ic_humo)
            }
            // Runs after the brand check so a masked pan starting with 5555, or a bin passing
            // isPrefix5477, overrides the icon with Mastercard; a null bin counts as no match.
            if (card.maskedPan.startsWith("5555") || card.bin?.isPrefix5477() == true) {
                fragment.binding.cardLogoImage.setImageResource(R.drawable.ic_mastercard)
            }

            fragment.binding.walletLogoImage.setVisibility(View.INVISIBLE)
            fragment.binding.cardLogoImage.setVisibility(View.VISIBLE)

            fragment.senderSelection.set(true)
            fragment.viewModel.onSenderChanged()
            fragment.refreshAmountState()

        } else {
            val wallet = data.data as Wallet

            fragment.binding.cardNameText.text = ""
            fragment.binding.walletNameText.text = wallet.name ?: wallet.username
            fragment.binding.walletAccountText.text = wallet.account
            fragment.binding.cardNumberText.text = ""
            // A missing sOut shows as zero.
            fragment.binding.balanceText.text =
                formatCurrencyAmount(wallet.sOut ?: 0.0, fragment.viewModel.currency)
            fragment.binding.walletLogoImage.setImageResource(R.drawable.ic_wallet)

            fragment.binding.cardLogoImage.setVisibility(View.INVISIBLE)
            fragment.binding.walletLogoImage.setVisibility(View.VISIBLE)

            fragment.senderSelection.set(true)
            fragment.viewModel.onSenderChanged()
            fragment.refreshAmountState()

        }
        // Reached after either branch; with no selected deposit the event carries an empty name.
        val deposit: TakenDeposit? =
            fragment.viewModel.selectedDeposit.value
        val tracking: Tracking<ReplenishBottomSheetTracking> =
            fragment.tracker()
        val arg = deposit?.nameDeposit ?: ""
        tracking.track(ReplenishBottomSheetTracking(arg))

    }
}
