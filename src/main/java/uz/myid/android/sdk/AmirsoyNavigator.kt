/*
 * Navigation contract for the Amirsoy flow: open ticket details or voucher details from their
 * argument objects, or go back.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs

interface AmirsoyNavigator {
    fun openTicketDetails(args: AmirsoyTicketDetailsArgs)

    fun openVoucherDetails(args: AmirsoyVoucherDetailsArgs)

    fun goBack()
}
