/*
 * Declares the navigation a screen can ask for: closing, opening three selectors that each return
 * a ResultLoader of a nullable result, and opening payment, which returns nothing to wait for.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

internal interface AmirsoyNavigator {

    fun dismiss()

    fun openRouteSelector(args: AmirsoyRouteSelectorArgs): ResultLoader<RouteResult?>

    fun openAgeSelector(args: AmirsoyAgeSelectorArgs): ResultLoader<AgeSelectorNavResult?>

    fun openTicketTypeSelector(args: AmirsoyTicketTypeSelectorArgs): ResultLoader<TicketTypeSelectorResult?>

    fun openPayment(args: AmirsoyPaymentArgs)
}
