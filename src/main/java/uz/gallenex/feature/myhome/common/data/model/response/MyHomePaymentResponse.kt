package uz.gallenex.feature.myhome.common.data.model.response

/**
 * A payment of a home as the my-home service returns it. [params] are the payment's saved fields
 * (recipientType, maskedPan, logo ...); [balance] is the debt in major units, as text.
 */
data class MyHomePaymentResponse(
    val id: String,
    val homeId: String,
    val name: String,
    val recipientId: String,
    val amount: Long,
    val logo: String? = null,
    val account: String? = null,
    val balance: String? = null,
    val params: Map<String, String>? = null,
)
