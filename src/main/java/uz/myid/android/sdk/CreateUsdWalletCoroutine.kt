/*
 * Runs the create-USD-wallet request for the confirmation screen. It sets openUSDWallet, calls the
 * repository, and on success clears the action sheet, refetches the receiver card in a separate
 * coroutine and closes the sheet; on failure it only resets openUSDWallet. Each update copies the
 * sheet model read at the start, so changes made to it meanwhile are overwritten.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.confirmation.model.OpenUSDWalletBottomSheetModel

class CreateUsdWalletCoroutine(
    private val viewModel: ConfirmationViewModel
) : CursorBlinkSuspendFunction(2) {
    override suspend operator fun invoke(scope: LaunchScope) {
        val originalModel = (viewModel.currentState() as ConfirmationState)
            .openUSDWalletBottomSheetModel

        fun updateModel(block: OpenUSDWalletBottomSheetModel.() -> OpenUSDWalletBottomSheetModel) {
            viewModel.dispatch(
                BottomSheetState.USDWalletSheet(originalModel.block())
            )
        }

        updateModel { copy(openUSDWallet = true) }

        // On failure only the running flag is reset.
        viewModel.astraSendRepository.get().createUsdWallet().onSuccess {
            viewModel.dispatch(
                BottomSheetState.ActionSheet(sheet = null)
            )
            viewModel.scope.launch { viewModel.fetchReceiverCard(false) }
            updateModel {
                copy(
                    openUSDWallet = false,
                    openUSDWalletBottomSheet = false
                )
            }
        }.onFailure {
            updateModel { copy(openUSDWallet = false) }
        }
    }
}
