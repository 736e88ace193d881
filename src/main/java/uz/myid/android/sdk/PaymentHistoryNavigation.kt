/*
 * Lists the only navigation events the payment history screen emits: leaving it, or opening
 * walking-ticket checkout or ticket details with their arguments; being sealed, a when over it can
 * be exhaustive.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs

internal sealed interface AmirsoyPaymentHistoryNavigation : ScreenEvent {

    data object ExitAmirsoyPaymentHistoryScreen : AmirsoyPaymentHistoryNavigation

    class OpenCheckoutWalkingTicket(val args: AmirsoyCheckoutWalkingTicketArgs) : AmirsoyPaymentHistoryNavigation

    class OpenTicketDetails(val args: AmirsoyTicketDetailsArgs) : AmirsoyPaymentHistoryNavigation
}
