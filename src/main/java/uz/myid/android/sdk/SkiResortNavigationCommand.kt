/*
 * Closed set of navigation commands for the SkiResort flow. It has a default with no data,
 * commands carrying argument objects for the ticket type, age and route selectors and for payment,
 * and one carrying product ids.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.tickettype.selector.args.AmirsoyTicketTypeSelectorArgs

sealed interface SkiResortNavigationCommand : NavigationCommand {
    object DefaultCommand : SkiResortNavigationCommand

    class TicketTypeSelectorCommand(
        val args: AmirsoyTicketTypeSelectorArgs,
    ) : SkiResortNavigationCommand

    class AgeSelectorCommand(
        val args: AmirsoyAgeSelectorArgs,
    ) : SkiResortNavigationCommand

    class RouteSelectorCommand(
        val args: AmirsoyRouteSelectorArgs,
    ) : SkiResortNavigationCommand

    /**
     * A plain class with no equals, so two commands holding equal ids are still distinct.
     */
    class ProductIdsCommand(
        val childId: Long,
        val adultId: Long,
        val studentId: Long,
    ) : SkiResortNavigationCommand

    class PaymentCommand(
        val args: AmirsoyPaymentArgs,
    ) : SkiResortNavigationCommand
}
