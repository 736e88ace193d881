/*
 * Immutable data for one invoice entry, with an optional logo and payment status.
 */
package uz.myid.android.sdk

data class InvoiceItem(
    val id: Int,
    val code: String,
    val dateTime: String,
    val name: String,
    val logo: String?,
    val amount: Double,
    val currency: String,
    val flow: PaymentStatus2?,
    val isOwnerAlreadyRead: Boolean,
)
