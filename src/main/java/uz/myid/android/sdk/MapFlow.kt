/*
 * Wraps an upstream flow so that each AmirsoyMainNavigation value reaches the downstream collector
 * as the matching ScreenEffect3. Nothing runs until collect is called, and each call starts its
 * own upstream collection through a new MapCollector. The mapping is one-to-one, with no
 * filtering, so values keep their count and order.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Turns the navigation events of the main screen into screen effects.
class MapFlow(
    private val flow: Flow<AmirsoyMainNavigation>
) : Flow<ScreenIntent3> {
    override suspend fun collect(collector: FlowCollector<ScreenIntent3>) {
        flow.collect(MapCollector(collector))
    }

    class MapCollector(
        private val collector: FlowCollector<ScreenIntent3>
    ) : FlowCollector<AmirsoyMainNavigation> {
        override suspend fun emit(value: AmirsoyMainNavigation) {
            // Without an else, this when must cover every navigation subtype, so each new subtype
            // needs a branch here before it compiles; TicketDetails maps to TicketDetails2.
            val event = when (value) {
                is AmirsoyMainNavigation.AddSkiPassCard -> ScreenEffect3.AddSkiPassCard(value.args)
                is AmirsoyMainNavigation.CheckoutWalkingTicket -> ScreenEffect3.CheckoutWalkingTicket(value.args)
                is AmirsoyMainNavigation.IssueVoucher -> ScreenEffect3.IssueVoucher(value.args)
                is AmirsoyMainNavigation.SkiPassCardDetails -> ScreenEffect3.SkiPassCardDetails(value.args)
                is AmirsoyMainNavigation.SkiPassCardsList -> ScreenEffect3.SkiPassCardsList(value.args)
                is AmirsoyMainNavigation.VouchersList -> ScreenEffect3.VouchersList(value.args)
                is AmirsoyMainNavigation.TicketDetails -> ScreenEffect3.TicketDetails2(value.args)
                is AmirsoyMainNavigation.VoucherDetails -> ScreenEffect3.VoucherDetails(value.args)
                AmirsoyMainNavigation.ExitMainScreen -> ScreenEffect3.ExitMainScreen
                is AmirsoyMainNavigation.PaymentHistory -> ScreenEffect3.PaymentHistory(value.args)
                AmirsoyMainNavigation.ShowSkiPassActionsDialog -> ScreenEffect3.ShowSkiPassActionsDialog
            }
            // emit suspends until the downstream collector has handled the effect, and any
            // exception it throws propagates back into the upstream collect.
            collector.emit(event)
        }
    }
}
