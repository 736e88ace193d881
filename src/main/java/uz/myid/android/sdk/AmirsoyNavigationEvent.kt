/*
 * Defines the closed set of navigation events: opening ticket details or voucher details, each
 * carrying its argument object, or leaving the screen. Every event is also a StateObserver2.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs

sealed interface AmirsoyNavigationEvent : StateObserver2 {
    class ShowTicketDetails(
        val args: AmirsoyTicketDetailsArgs
    ) : AmirsoyNavigationEvent

    class ShowVoucherDetails(
        val args: AmirsoyVoucherDetailsArgs
    ) : AmirsoyNavigationEvent

    data object ExitScreen : AmirsoyNavigationEvent
}
