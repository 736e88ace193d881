package uz.myid.android.sdk

@Serializable2
class PayCommissionRequest(
    val agentTranId: String,
    val amount: Long,
    val currency: Long,
    val pan: String,
)
