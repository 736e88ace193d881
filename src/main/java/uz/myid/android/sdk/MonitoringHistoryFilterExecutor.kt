/*
 * Turns history-screen intents into labels built from the current state, and never changes that
 * state. FilterClicked and BackClicked are matched by equality and handled first. ItemClicked and
 * ApplyClicked are matched by type, and all other intents are ignored.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.args.MonitoringHistoryFilterArgs

internal class MonitoringHistoryFilterExecutor :
    MviExecutor<MonitoringHistoryIntent, MonitoringHistoryAction, MonitoringHistoryState, MonitoringHistoryMessage, MonitoringHistoryLabel>() {

    override fun executeIntent(
        intent: MonitoringHistoryIntent,
        getState: StateGetter<MonitoringHistoryState>
    ) {
        // The filter screen gets both the current filter and the list of options it can choose
        // from.
        if (intent == MonitoringHistoryIntent.FilterClicked) {
            val s = getState()
            publish(
                MonitoringHistoryLabel.NavigateToFilter(
                    MonitoringHistoryFilterArgs(s.historyFilter, s.filterOptions)
                )
            )
            return
        }

        // Leaving with unsaved changes gives a different label, so the receiver can tell the two
        // exits apart.
        if (intent == MonitoringHistoryIntent.BackClicked) {
            publish(
                if (getState().hasChanges) MonitoringHistoryLabel.BackWithChanges
                else MonitoringHistoryLabel.Back,
            )
            return
        }

        when (intent) {
            is MonitoringHistoryIntent.ItemClicked -> {
                // The item is sent together with the current filter, so the opened item keeps the
                // same filter.
                val state = getState()
                publish(MonitoringHistoryLabel.OpenItem(state.historyFilter, intent.item))
            }

            is MonitoringHistoryIntent.ApplyClicked -> {
                val state = getState()
                publish(MonitoringHistoryLabel.Apply(state.historyFilter))
            }

            else -> {}
        }
    }
}
