/*
 * Handles a navigation result. When it is a TransferRecipientResult, its PAN is forwarded as an
 * ActionEvent to the transfer main screen's view model, and any other result is ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.flow.navigation.navresult.TransferRecipientResult

class RecipientResultListener2(
    private val screen: TransferMainFragment
) : (NavResult) -> Unit {
    override fun invoke(result: NavResult) {
        if (result is TransferRecipientResult) {
            val binding = screen.getViewModel()
            binding.accept(TransferMainContract.Action.ActionEvent(result.pan))
        }
    }
}
