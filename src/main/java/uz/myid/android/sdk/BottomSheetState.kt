/*
 * Lists the kinds of bottom sheet a screen can be asked to show: sheets carrying an error,
 * transfer details, USD wallet or action model, plus a visibility toggle and a marker with no
 * payload.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.confirmation.model.AboutTransferModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.ErrorBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.OpenUSDWalletBottomSheetModel

sealed interface BottomSheetState {
    /**
     * The model is nullable, so an error sheet can be requested without any details.
     */
    class ErrorSheet(val model: ErrorBottomSheetModel?) : BottomSheetState
    class TransferDetailsSheet(val model: AboutTransferModel) : BottomSheetState
    class USDWalletSheet(val model: OpenUSDWalletBottomSheetModel) : BottomSheetState
    class ActionSheet(val action: SheetActionModel?) : BottomSheetState
    class VisibilitySheet(val visible: Boolean) : BottomSheetState
    /**
     * Has no constructor data; shown is fixed at true for every instance.
     */
    class ShownSheet : BottomSheetState {
        val shown = true
    }
}
