/*
 * Fetches the UPT history item count and shows it in a bottom sheet. Sheet visibility is set to
 * true first, then the repository is called. On success, a sheet model is built from the count and
 * three feature-toggle flags and emitted before visibility is set to false. On failure, visibility
 * is set to false and then an error effect is emitted.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.AsiaPayBottomSheetState as TransactionsState
import uz.myid.android.sdk.BooleanFlag as FeatureToggle
import uz.myid.android.sdk.IntlTransactionsEffect as UiMessage
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.UptBottomSheetModel
import uz.anormobile.retail.R

// UPT: tarix yozuvlari sonini olib, natijani bottom sheet orqali koʻrsatish
internal class HistoryCountUptCoroutine(
    val executor: InternationalTransactionsRequestExecutor,
) {
    suspend operator fun invoke() {
        // This is emitted before the suspending call, so observers see it for as long as the count
        // is loading.
        executor.emitState(TransactionsState.SheetVisibility(visible = true))
        val result = executor.repository.uptHistoryItemCount()
        result.onSuccess { historyItemCount ->
            val historyId = (executor.featureConfig.get(UptHistoryIdKey) as FeatureToggle).enabled
            val historyTitle = (executor.featureConfig.get(UptHistoryTitleKey) as FeatureToggle).enabled
            val analyticsName = (executor.featureConfig.get(UptAnalyticsNameKey) as FeatureToggle).enabled
            executor.emitState(
                TransactionsState.UptBottomSheet(
                    UptBottomSheetModel(
                        historyItemCount,
                        historyId,
                        historyTitle,
                        analyticsName,
                    )
                )
            )
            executor.emitState(TransactionsState.SheetVisibility(visible = false))
        }.onFailure { throwable ->
            executor.emitState(TransactionsState.SheetVisibility(visible = false))
            // The error gets the common error string, the throwable's message (empty when that is
            // null) and -1.
            executor.emitEffect(
                UiMessage.ShowError(
                    executor.resourceManager.getString(R.string.common_error),
                    throwable.message ?: "",
                    -1,
                )
            )
        }
    }
}
