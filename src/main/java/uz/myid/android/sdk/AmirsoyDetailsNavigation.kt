/*
 * Lists the navigation targets of the Amirsoy details screen: leaving it, or opening ticket or
 * voucher details with their own arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs

internal sealed interface AmirsoyDetailsNavigation {

    data object ExitScreen : AmirsoyDetailsNavigation

    class OpenTicketDetailsScreen(val args: AmirsoyTicketDetailsArgs) : AmirsoyDetailsNavigation

    class OpenVoucherDetailsScreen(val args: AmirsoyVoucherDetailsArgs) : AmirsoyDetailsNavigation
}
