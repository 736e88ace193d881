/*
 * Immutable state of the receiving confirmation screen, replaced through copy as data arrives.
 * isRequesting defaults to true, so a freshly built state already reads as loading.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.confirmation.model.AboutTransferModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.ErrorBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.confirmation.model.OpenUSDWalletBottomSheetModel

data class ConfirmationState(
    val receiverCard: AmountHolder? = null,
    val isRequesting: Boolean = true,
    val aboutTransferModel: AboutTransferModel? = null,
    val openUSDWalletBottomSheetModel: OpenUSDWalletBottomSheetModel = OpenUSDWalletBottomSheetModel(),
    val errorSheetModel: ErrorBottomSheetModel? = null,
    val isFetchRateFailed: Boolean = false
) {
    /**
     * The printed name differs from the class name, so logs show
     * AstraSendReceivingConfirmationState followed by the field values.
     */
    override fun toString(): String =
        "AstraSendReceivingConfirmationState(receiverCard=$receiverCard, isRequesting=$isRequesting, " +
            "aboutTransferModel=$aboutTransferModel, openUSDWalletBottomSheetModel=$openUSDWalletBottomSheetModel, " +
            "errorSheetModel=$errorSheetModel, isFetchRateFailed=$isFetchRateFailed)"
}
