/*
 * Loads the AsiaPay history count for a card and drives the bottom sheet state from the outcome.
 * SheetVisibility is set true before the repository call and back to false on both success and
 * failure. On success the sheet model is built from the data plus two feature flags. On failure a
 * ShowError effect is emitted instead of a model.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.IntlTransactionsEffect as InternationalTransactionsLabel
import uz.anormobile.retail.R
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AsiaPayModalBottomSheetModel

internal suspend fun InternationalTransactionsRequestExecutor.historyCountAsiaPay(lastCardId: String) {
    updateState(AsiaPayBottomSheetState.SheetVisibility(true))

    val repository = this.repository

    repository.asiaPayHistoryItemCount(lastCardId).onSuccess { data ->
        val showCashback = this.featureConfig[AnalyticsFeature].enabled
        val showFeeInfo = this.featureConfig[InsetsApplierFeature].enabled
        val model = AsiaPayModalBottomSheetModel(
            data,
            showCashback,
            showFeeInfo,
        )
        updateState(AsiaPayBottomSheetState.AsiaPayBottomSheet(model))
        updateState(AsiaPayBottomSheetState.SheetVisibility(false))
    }.onFailure { e ->
        updateState(AsiaPayBottomSheetState.SheetVisibility(false))

        emitEffect(
            InternationalTransactionsLabel.ShowError(
                this.resourceManager.getString(R.string.common_error),
                e.message.orEmpty(),
                -1
            )
        )
    }
}
