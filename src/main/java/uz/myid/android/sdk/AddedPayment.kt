/*
 * Immutable record of an added payment: its id and recipient, plus optional display, amount,
 * account and parameter fields.
 */
package uz.myid.android.sdk

data class AddedPayment(
    val id: AddedPaymentListId,
    val recipientId: String,
    val name: String?,
    val logoFull: String?,
    val iconRes: Int?,
    val cardNumberMasked: String?,
    val amount: Double?,
    val account: String?,
    val params: Map<String, String>?
)
