/*
 * Flow collector that turns each SkiPassEffect into a navigation destination and passes it on to
 * the wrapped downstream collector. Effects that carry lists have each item converted by a
 * selector mapper and its map() call, then wrapped in the matching selector args. Close becomes
 * ExitScreen, and ids and payment data pass through unchanged. Downstream emission happens once
 * for each incoming effect.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.mapper.model.toAmirsoyAgeSelectorListItem
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.mapper.model.toAmirsoyRouteSelectorListItem
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.mapper.model.toAmirsoyTicketTypeSelectorListItem
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

class CarStateCollector<T>(
    private val collector: FlowCollector<AmirsoyDestinationBase>,
) : FlowCollector<SkiPassEffect> {

    override suspend fun emit(value: SkiPassEffect) {
        // The when is exhaustive over SkiPassEffect, so each incoming effect yields exactly one
        // destination.
        val destination: AmirsoyDestination = when (value) {
            is SkiPassEffect.AgesLoaded -> {
                val args = AmirsoyAgeSelectorArgs(
                    value.ages.map { it.toAmirsoyAgeSelectorListItem().map() }
                )
                AmirsoyDestination.SelectAge(args)
            }

            SkiPassEffect.Close -> {
                AmirsoyDestination.ExitScreen
            }

            is SkiPassEffect.IdsSelected -> {
                AmirsoyDestination.SelectIds(
                    firstValue = value.firstValue,
                    secondValue = value.secondValue,
                    thirdValue = value.thirdValue,
                )
            }

            is SkiPassEffect.PaymentSelected -> {
                AmirsoyDestination.SelectPayment(value.paymentArgs)
            }

            is SkiPassEffect.RoutesLoaded -> {
                val args = AmirsoyRouteSelectorArgs(
                    value.routes.map { it.toAmirsoyRouteSelectorListItem().map() }
                )
                AmirsoyDestination.SelectRoute(args)
            }

            is SkiPassEffect.TicketTypesLoaded -> {
                val args = AmirsoyTicketTypeSelectorArgs(
                    value.ticketTypes.map { it.toAmirsoyTicketTypeSelectorListItem().map() }
                )
                AmirsoyDestination.SelectTicketType(args)
            }
        }
        // This suspends until the downstream collector has handled the destination, so effects are
        // forwarded one at a time.
        collector.emit(destination)
    }
}
