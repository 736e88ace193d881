/*
 * Maps each checkout state to one effect and passes it to a downstream collector. The mapping is a
 * when over the state subtypes. The three selection states convert their items into the argument
 * objects of the matching selector. The product-ids and payment states copy their fields into the
 * command unchanged.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.mapper.model.toAmirsoyAgeSelectorListItem
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.mapper.model.toAmirsoyRouteSelectorListItem
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.data.mapper.model.toAmirsoyTicketTypeSelectorListItem
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

// Maps each store label to the effect handled by the fragment
class StateMappingCollector(
    val collector: FlowCollector<TicketNavigationCommand>,
) : FlowCollector<AmirsoyCheckoutWalkingTicketState> {
    /**
     * Emits exactly one effect per state, in the order the states arrive, because emit suspends
     * until downstream finishes.
     */
    override suspend fun emit(state: AmirsoyCheckoutWalkingTicketState) {
        val effect = when (state) {
            // Default carries no data and maps to a command with no arguments.
            AmirsoyCheckoutWalkingTicketState.Default -> AmirsoyCheckoutWalkingTicketEffect.DefaultCommand
            is AmirsoyCheckoutWalkingTicketState.AgeSelection -> AmirsoyCheckoutWalkingTicketEffect.AgeSelectorCommand(
                AmirsoyAgeSelectorArgs(
                    ArrayList(state.ages.map { it.toAmirsoyAgeSelectorListItem().map() })
                )
            )

            is AmirsoyCheckoutWalkingTicketState.RouteSelection -> AmirsoyCheckoutWalkingTicketEffect.RouteSelectorCommand(
                AmirsoyRouteSelectorArgs(
                    state.routes.map { it.toAmirsoyRouteSelectorListItem().map() }
                )
            )

            is AmirsoyCheckoutWalkingTicketState.TicketTypeSelection -> AmirsoyCheckoutWalkingTicketEffect.TicketTypeSelectorCommand(
                AmirsoyTicketTypeSelectorArgs(state.ticketTypes.map { it.toAmirsoyTicketTypeSelectorListItem().map() })
            )

            is AmirsoyCheckoutWalkingTicketState.ProductIds -> AmirsoyCheckoutWalkingTicketEffect.ProductIdsCommand(
                state.printText,
                state.startDate,
                state.endDate
            )

            is AmirsoyCheckoutWalkingTicketState.Payment -> AmirsoyCheckoutWalkingTicketEffect.PaymentCommand(
                state.args
            )
        }
        // Any exception thrown by the downstream collector propagates to whoever emitted the
        // state.
        collector.emit(effect)
    }
}
