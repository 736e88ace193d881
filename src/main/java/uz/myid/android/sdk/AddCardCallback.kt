/*
 * Handles the OTP dialog's outcome for AddCreditCardFragment. Confirming adds the requested card
 * to the fragment's list, publishes that list as the view model's cards state and shows a success
 * sheet. Both outcomes clear the expiry error flag.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.model.CardsListItem
import uz.gallenex.retail.ui.main.MainActivity
import uz.anormobile.retail.R

class AddCardCallback(val fragment: AddCreditCardFragment) : OtpDialogFragment.DismissListener {

    override fun onConfirmed() {
        fragment.isExpiryError.update(false)
        if (fragment.isAdded) {

            fragment.addCardRequest?.run {
                fragment.cardsList.add(
                    CardsListItem(
                        pan,
                        expiry
                    )
                )
                fragment.creditsViewModel.cardsState.value = fragment.cardsList
            }

            SuccessBottomSheet(
                fragment.getString(R.string.card_added),
                fragment.arguments?.getString("flow").orEmpty(),
                "INSTALLMENT",
                fragment.arguments?.getString("screen_from").orEmpty(),
                null
            ).showOnce(fragment.childFragmentManager)
        }
        // This runs even when the fragment is detached. Any exception is ignored, such as
        // requireActivity failing or the host not being a MainActivity.
        try {
            (fragment.requireActivity() as MainActivity).requestInAppReview()
        } catch (e: Exception) {
        }
    }

    override fun onCancelled() {
        fragment.isExpiryError.update(false)
    }
}
