/*
 * Reacts to add-card events from AddCreditCardFragment by changing the fragment's flags, views and
 * dialogs. An error action shows one error bottom sheet. The success event adds the entered card
 * to the fragment's list and shows a result dialog. The OTP event opens an OTP dialog for the
 * pending request. An error message disables Continue, flags the card as already added and shows
 * the message text. Each branch reads the fragment's pending addCardRequest and its arguments
 * directly.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CardsListItem
import androidx.core.os.bundleOf
import uz.anormobile.retail.R

class SetUpObserversCoroutine3(
    private val fragment: AddCreditCardFragment,
    private val flow: String,
    private val screenFrom: String
) {
    operator fun invoke(event: RegistrationMarker) {
        // The fragment's isExpiryError flag is used here as the loading flag, and every branch
        // that touches loading changes this flag.
        val loading = fragment.isExpiryError

        when (event) {
            is ShowErrorAction -> {
                loading.set(false)

                val message = event.errorMessage
                val dialog = BottomSheetFragment.newInstance(false, message)
                val childFragmentManager = fragment.childFragmentManager
                // Checking the tag first stops a second error sheet from stacking on one already
                // showing.
                if (childFragmentManager.findFragmentByTag("CreditSuccessDialog") == null) {
                    dialog.show(childFragmentManager, "CreditSuccessDialog")
                }
            }

            is NoOpStrategy -> {
                val request = fragment.addCardRequest
                if (request != null) {
                    // While the fragment is attached, the flag is set and then cleared at once. A
                    // detached fragment leaves it set and gets no card or dialog.
                    loading.set(true)
                    if (fragment.isAdded) {
                        loading.set(false)
                        val cardModel = CardsListItem(request.pan, request.expiry)

                        fragment.cardsList.add(cardModel)
                        // Publishes the same list instance that was just changed, so observers of
                        // cardsState see the new card.
                        fragment.creditsViewModel.cardsState.value = fragment.cardsList

                        // The flow and screen_from values here come from the fragment's own
                        // arguments, not from the constructor values used for the OTP dialog. A
                        // missing argument becomes an empty string.
                        val resultDialog = ResultDialogFragment(
                            fragment.getString(R.string.card_added),
                            fragment.arguments?.getString("flow") ?: "",
                            "INSTALLMENT",
                            fragment.arguments?.getString("screen_from") ?: "",
                            null
                        )
                        resultDialog.showDialog(fragment.childFragmentManager)
                    }
                }
            }

            is OpenOtpDialog -> {
                // With no pending request, no dialog is shown, but loading is still cleared below.
                fragment.addCardRequest?.let { request ->
                    val otpDialog = UniversalOtpDialog(
                        request,
                        fragment.requireActivity().supportFragmentManager,
                        null,
                        "creditAddCard"
                    )
                    otpDialog.arguments = bundleOf(
                        "flow" to flow,
                        "screen_from" to screenFrom,
                        "screen" to "INSTALLMENT"
                    )
                    // OTP results are passed back to the fragment through AddCardOtpListener.
                    otpDialog.setUniversalOtpListener(AddCardOtpListener(fragment))
                    otpDialog.show(fragment.requireActivity().supportFragmentManager, "otpCard")
                }
                loading.set(false)
            }


            is Idle -> {}

            is ShowErrorMessage -> {
                // Continue stays disabled after this message, and no branch shown here sets it
                // back.
                fragment.isContinueEnabled.set(false)
                fragment.isCardAlreadyAdded.set(true)
                fragment.binding.errorText.text = event.message
            }
        }
    }
}
