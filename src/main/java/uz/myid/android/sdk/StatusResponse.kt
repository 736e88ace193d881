package uz.myid.android.sdk

/**
 * An insurance's payment detail as the insurance service returns it (insurance-detail/get):
 * what was paid, from which card, with the policy's document link; sums are in soums.
 */
data class StatusResponse(
    val status: String?,
    val service: String?,
    val recipient: String?,
    val tranId: Long?,
    val driverCount: Int?,
    val prem: Double?,
    val commission: Double?,
    val totalAmount: Double?,
    val senderCard: String?,
    val transactionDate: String?,
    val details: List<Detail>?,
    val policyURL: String?
) {
    /** One captioned line of the policy (vehicle, owner, period, ...). */
    data class Detail(val order: Int?, val caption: String?, val value: String?)
}
