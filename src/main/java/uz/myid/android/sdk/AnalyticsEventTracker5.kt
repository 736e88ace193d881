/*
 * Turns filter label events into analytics events. For Applied, Reset and Cleared labels it takes
 * the first date range option and formats its start and end as "yyyy-MM-dd". It takes the first
 * transaction type option through transactionTypeName. It sends those three values in one event to
 * analyticsManager.track. Start, stop and resume go straight to FeatureAnalyticsTrackerDefaults,
 * and onReset does nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

internal class AnalyticsEventTracker(val analyticsManager: AnalyticsManager) : BaseFeatureAnalyticsTracker {
    override fun onStart(msg: Any) {
        FeatureAnalyticsTrackerDefaults.onStart(msg)
    }

    override fun onStop(msg: Any) {
        FeatureAnalyticsTrackerDefaults.onStop(msg)
    }

    override fun onLabelChanged(label: Any) {
        // The cast throws ClassCastException when label is not a FilterLabel. A FilterLabel of any
        // other subtype falls to the empty else branch and tracks nothing.
        when (val filterLabel = label as FilterLabel) {
            is FilterLabel.Applied -> {
                // Applied carries nullable args, so each step uses a safe call. Null args or null
                // options give null from and to, and pass a null option to transactionTypeName.
                val filterArgs = filterLabel.args
                val firstOrNull =
                    filterArgs?.filterOptions?.filterIsInstance<DateRangeOption>()?.firstOrNull()
                // Only the first DateRangeOption counts when several are present. With none, both
                // from and to stay null rather than the event being skipped.
                val from = firstOrNull?.startDate?.format("yyyy-MM-dd")
                val to = firstOrNull?.endDate?.format("yyyy-MM-dd")
                val firstOrNull2 =
                    filterArgs?.filterOptions?.filterIsInstance<TransactionTypeOption>()?.firstOrNull()
                analyticsManager.track(
                    FilterAppliedEvent(
                        from,
                        to,
                        transactionTypeName(firstOrNull2)
                    )
                )
            }
            is FilterLabel.Reset -> {
                val filterOptions = filterLabel.filterOptions
                // Reset and Cleared expose a non-null option list, so no safe calls are needed
                // until the first match, which may still be absent.
                val firstOrNull = filterOptions.filterIsInstance<DateRangeOption>().firstOrNull()
                val from = firstOrNull?.startDate?.format("yyyy-MM-dd")
                val to = firstOrNull?.endDate?.format("yyyy-MM-dd")
                val firstOrNull2 = filterOptions.filterIsInstance<TransactionTypeOption>().firstOrNull()
                analyticsManager.track(
                    MonitoringTransactionClickEvent(
                        from,
                        to,
                        transactionTypeName(firstOrNull2)
                    )
                )
            }
            is FilterLabel.Cleared -> {
                val filterOptions = filterLabel.filterOptions
                val firstOrNull = filterOptions.filterIsInstance<DateRangeOption>().firstOrNull()
                val from = firstOrNull?.startDate?.format("yyyy-MM-dd")
                val to = firstOrNull?.endDate?.format("yyyy-MM-dd")
                val firstOrNull2 = filterOptions.filterIsInstance<TransactionTypeOption>().firstOrNull()
                analyticsManager.track(
                    FilterClearedEvent(
                        from,
                        to,
                        transactionTypeName(firstOrNull2)
                    )
                )
            }
            else -> {}
        }
    }

    override fun onResume(intent: Any) {
        FeatureAnalyticsTrackerDefaults.onResume(intent)
    }

    override fun onReset() {
    }
}
