/*
 * Navigation targets for the Amirsoy flow, each carrying the argument object its screen needs.
 * Being sealed, a `when` over these targets must cover every case listed here.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

sealed interface AmirsoyDestination : AmirsoyDestinationBase {
    class SelectRoute(val args: AmirsoyRouteSelectorArgs) : AmirsoyDestination
    class SelectAge(val args: AmirsoyAgeSelectorArgs) : AmirsoyDestination
    class SelectTicketType(val args: AmirsoyTicketTypeSelectorArgs) : AmirsoyDestination
    class SelectPayment(val args: AmirsoyPaymentArgs) : AmirsoyDestination
    data object ExitScreen : AmirsoyDestination
    /**
     * Carries three raw Long values with no argument wrapper, unlike the selector targets above.
     */
    class SelectIds(
        val firstValue: Long,
        val secondValue: Long,
        val thirdValue: Long,
    ) : AmirsoyDestination
}
