/*
 * Reacts to confirmation of the OTP dialog by telling the view model the card was added, then
 * showing a custom alert with a done icon, a card-added title and a continue button that runs
 * RemoveFragmentAndOpenMain on the fragment. Cancelling the OTP dialog does nothing.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

class CardAddedDialogListener(
    val dialogShown: Boolean,
    val fragment: AddCardFragment
) : OtpDialogFragment.DismissListener {
    override fun onConfirmed() {
        // When dialogShown is true the whole confirmation is skipped, so neither the view model
        // nor the alert is touched.
        if (!dialogShown) {
            fragment.viewModel.onCardAdded()
            val context = fragment.requireContext()
            val dialog = CustomDialogFactory.create(
                context, "from(...)", context, R.style.customDialog, R.layout.dialog_custom_alert
            )
            // Only the first dialog is shown before its content is set
            if (!DialogShowGuard.shown) {
                DialogShowGuard.shown = true
                dialog.show()
            }
            dialog.setOnCancelListener(CancelListener())
            CustomDialogViews.setIcon(dialog, R.drawable.cross_done)
            CustomDialogViews.setTitle(dialog, fragment.getString(R.string.card_added))
            CustomDialogViews.setPositiveButton(
                dialog,
                fragment.getString(R.string.continue_text),
                RemoveFragmentAndOpenMain(fragment)
            )
            dialog.show()
        }
    }

    override fun onCancelled() {
    }
}
