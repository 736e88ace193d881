package uz.gallenex.feature.amirsoy.payment.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.EntryPoint2
import uz.myid.android.sdk.TicketType

/**
 * What the Amirsoy payment screen is opened with, in the order its callers pass it: what is bought,
 * the resort's recipient, the paying account (0: the user chooses), the sale's fields sent with the
 * payment, the entry point, the amount, the commission and the recipient's logo.
 */
@Parcelize
class AmirsoyPaymentArgs(
    val ticketType: TicketType,
    val referenceId: Long?,
    val accountId: Long,
    val params: Map<String, String>,
    val paymentType: EntryPoint2?,
    val amount: Long,
    val commission: Long?,
    val recipientLogo: String,
) : Parcelable
