/*
 * Exposes a flow of StoreLabel values as a flow of CollectedValue, so collectors receive
 * navigation targets instead of labels. Collecting this flow collects the source. Each label goes
 * through a FlowEmitter, which translates it and emits exactly one value downstream, keeping the
 * source order.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    source: StoreLabelFlow
) : Flow<CollectedValue> {

    val source: Flow<StoreLabel> = source

    override suspend fun collect(collector: FlowCollector<CollectedValue>) {
        // A new FlowEmitter is created for each collect call and wraps that call's own collector.
        source.collect(FlowEmitter(collector))
    }

    // Maps each store label to the navigation value it stands for
    class FlowEmitter(
        val collector: FlowCollector<CollectedValue>
    ) : FlowCollector<StoreLabel> {
        override suspend fun emit(value: StoreLabel) {
            // This when is used as a value and has no else branch, so any new StoreLabel case
            // needs a branch here. Empty maps to a UI state rather than a screen.
            val navigation = when (value) {
                StoreLabel.Exit -> InstallmentCardNavigation.ExitAddCardScreen
                is StoreLabel.SelectCard -> InstallmentCardNavigation.SelectCardArgsScreen(value.args)
                StoreLabel.ScanCard -> InstallmentCardNavigation.NavigateToScanCardScreen
                StoreLabel.Empty -> UiStateEmpty.Empty
                is StoreLabel.SmsConfirmation -> InstallmentCardNavigation.SmsConfirmationScreen(value.data)
                is StoreLabel.ReviewStatus -> InstallmentCardNavigation.ReviewStatusScreen(
                    amount = value.amount,
                    period = value.period,
                    currencyCode = value.currencyCode,
                    debitCardNumber = value.debitCardNumber
                )
            }
            // emit suspends until the downstream collector accepts the value, so the next label is
            // not taken before then.
            collector.emit(navigation)
        }
    }
}
