package uz.myid.android.sdk

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/**
 * After the PIN is accepted, loads the card's requisites and shows them; a failure shows its
 * message.
 */
class CardPinListener(
    private val card: Card,
    private val fragment: CardDetailsFragment,
) : PinCodeDialog.PinCodeDialogListener {

    override fun onPinAccepted() {
        if (fragment.view == null) return
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            when (val result = fragment.cardsBigViewModel.cardsRepository.getCardRequisite(card.token)) {
                is ApiSuccess2 -> {
                    val requisite = result.data.data ?: return@launch
                    val lines = listOfNotNull(
                        requisite.clientFIO,
                        requisite.cardNumber,
                        requisite.cardExpiryDate,
                        requisite.accountNumber,
                        requisite.bankMFO,
                    )
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(card.name ?: card.maskedPan)
                        .setMessage(lines.joinToString("\n"))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
                is ApiCommonError -> fragment.cardsBigViewModel.emitEffect(result.errorMessage)
                else -> fragment.cardsBigViewModel.emitEffect(fragment.getString(uz.anormobile.retail.R.string.error_try_later))
            }
        }
    }

    override fun onCancel() {}

    override fun onPinAttemptsExhausted() {}
}
