/*
 * Handles a card picked on the HumoPay screen by storing it in the view model, then fetching a
 * token for it in a coroutine that is cancelled with the fragment's view. Only a non-blank token
 * continues the flow: a PIN dialog is shown on the activity's fragment manager, and confirming the
 * PIN opens the fingerprint dialog.
 */
package uz.myid.android.sdk

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class CardSelectListener(private val fragment: HumoPayFragment) : CardSelectionListener6 {

    override fun onCardSelected(card: Card) {
        // Set before the token request, so the selection is kept even when no dialog follows.
        fragment.viewModel.cardData.value = card

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val token = fragment.viewModel.getCardToken(card.token)

            if (token.isNullOrBlank()) return@launch

            val pinDialog: PinDialogFragment = PinDialogFragment(object : PinDialogFragment.PinCallback {
                override fun onPinConfirmed() {
                    // The fingerprint dialog opens only after the PIN is confirmed; its cancel
                    // callback does nothing.
                    FingerprintAuthDialogFragment(object : FingerprintAuthDialogFragment.FingerprintAuthListener {
                        override fun onCancel() {}
                    }).show(fragment.requireActivity().supportFragmentManager, "fingerPrint")
                }

            })
            pinDialog.show(fragment.requireActivity().supportFragmentManager, PinDialogFragment::class.simpleName)


        }
    }
}
