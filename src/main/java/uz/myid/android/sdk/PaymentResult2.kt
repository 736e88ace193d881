/*
 * Pairs a required legacy payment response with optional payment, sender and receiver details.
 */
package uz.myid.android.sdk

class PaymentResult2(

    val paymentResponseLegacy: PaymentResponseLegacy,

    val paymentInfo: PaymentInfo?,

    val senderInfo: SenderInfo?,

    val receiverInfo: ReceiverInfo?
)
