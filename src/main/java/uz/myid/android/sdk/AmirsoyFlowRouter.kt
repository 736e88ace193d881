/*
 * Declares how the Amirsoy flow navigates. Each of the three selector screens takes its args and
 * hands back a NavResultFlow of the chosen result, while opening payment and dismissing return
 * nothing for the caller to observe.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

interface AmirsoyFlowRouter {
    fun openRouteSelector(
        args: AmirsoyRouteSelectorArgs,
    ): NavResultFlow<RouteResult>

    fun openAgeSelector(
        args: AmirsoyAgeSelectorArgs,
    ): NavResultFlow<AgeSelectorNavResult>

    fun openTicketTypeSelector(
        args: AmirsoyTicketTypeSelectorArgs,
    ): NavResultFlow<TicketTypeSelectorResult>

    fun openPayment(
        args: AmirsoyPaymentArgs,
    )

    fun dismiss(): Unit
}
