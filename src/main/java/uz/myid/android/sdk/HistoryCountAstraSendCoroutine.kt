/*
 * Fetches the AstraSend history item count and drives the bottom sheet around the request. The
 * sheet is made visible first. On success, its model is built from the count and two feature
 * flags. On failure, the sheet is hidden and an error effect is emitted.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.IntlTransactionsEffect as InternationalTransactionsSideEffect
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AstraSendModalBottomSheetModel

internal suspend fun InternationalTransactionsRequestExecutor.historyCountAstraSend() {
    // Set before the repository call starts.
    updateBottomSheet(
        UpdateBottomSheetState = AsiaPayBottomSheetState.SheetVisibility(
            visible = true
        )
    )
    repository.astraSendHistoryItemCount().onSuccess { totalCount ->
        val onLocalIsActive: Boolean =
            featureConfig.getItem(AstraSendFeatureFlag).isActive
        // The cast to BooleanFlag throws ClassCastException if the item is of another type.
        val astraCardIsActive: Boolean =
            (featureConfig.getItem(astraCardFeatureFlag) as BooleanFlag).isActive
        val model = AstraSendModalBottomSheetModel(
            transactionCount = totalCount,
            enableSending = onLocalIsActive,
            enableReceiving = astraCardIsActive
        )
        // The sheet content is replaced with the AstraSend model first, and visibility is then set
        // to false.
        updateBottomSheet(
            UpdateBottomSheetState = AsiaPayBottomSheetState.AstraSendBottomSheet(
                model = model
            )
        )
        updateBottomSheet(
            UpdateBottomSheetState = AsiaPayBottomSheetState.SheetVisibility(
                visible = false
            )
        )
    }.onFailure { throwable ->
        updateBottomSheet(
            UpdateBottomSheetState = AsiaPayBottomSheetState.SheetVisibility(
                visible = false
            )
        )
        // The error message falls back to an empty string when the throwable has no message.
        emitEffect(
            SideEffectEffect = InternationalTransactionsSideEffect.ShowError(
                resourceManager.getString(uz.anormobile.retail.R.string.common_error), throwable.message.orEmpty(), -1
            )
        )
    }
}
