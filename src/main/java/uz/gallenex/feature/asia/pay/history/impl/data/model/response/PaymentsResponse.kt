package uz.gallenex.feature.asia.pay.history.impl.data.model.response

/**
 * One AsiaPay payment as the service answers it (written from its callers): its ids, the amount in
 * sums, when it was made, its status and the card it went to.
 */
class PaymentsResponse(
    val idOrder: Long? = null,
    val idOrderAsiaPay: Long? = null,
    val amountSum: Double? = null,
    val createDate: String? = null,
    val status: String? = null,
    val paymentMethod: PaymentMethod? = null,
) {
    class PaymentMethod(val card: Card? = null)

    class Card(
        val bank: String? = null,
        val country: String? = null,
        val pan: String? = null,
        val holderName: String? = null,
    )
}
