package uz.myid.android.sdk

import androidx.core.os.bundleOf
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * After the PIN is accepted, opens the card's information screen (CardInfoFragment), which loads
 * the card's number, expiry and security code by its token.
 */
class CardPinListener(
    private val card: Card,
    private val fragment: CardDetailsFragment,
) : PinCodeDialog.PinCodeDialogListener {

    override fun onPinAccepted() {
        if (fragment.view == null) return
        AmountFormatter.openFragment(
            fragment.requireActivity().supportFragmentManager,
            CardInfoFragment().apply { arguments = bundleOf("card_token" to card.token) },
            true,
            true,
        )
    }

    override fun onCancel() {}

    override fun onPinAttemptsExhausted() {}
}
