package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * One credit offer of a scoring answer (the `offers` of the Elma message content): the product,
 * the scored and requested amounts, the monthly and full payments, the rates and the terms.
 * A scoring amount of zero is a refused offer.
 */
@Serializable
class Offer(
    val product_id: Long? = null,
    val scoring_amt: Double? = null,
    val loan_amt: Double = 0.0,
    val full_amt: Double = 0.0,
    val month_amt: Double = 0.0,
    val apr: Double = 0.0,
    val rate: Double = 0.0,
    val term_line: Double? = null,
    val term_limit: String? = null,
    val grace: Int? = null,
    val loss_rate: Double? = null,
    val pack_name: String? = null,
    val pack_payment: String? = null,
)
