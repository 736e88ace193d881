package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Implements Serializable so an offer can be passed whole between screens; every non-null field
 * (rate, term, apr, product_id, loan_amt, month_amt, month_rate, full_amt) must be present in the
 * payload.
 */
data class ElmaOffer(
        @Jm4("otp") val otp: Boolean?,
        @Jm4("rate") val rate: Double,
        @Jm4("term") val term: Double,
        @Jm4("term_line") val term_line: String?,
        @Jm4("term_limit") val term_limit: String?,
        @Jm4("contract_number") val contract_number: Long?,
        @Jm4("apr") val apr: Double,
        @Jm4("epr") val epr: Double?,
        @Jm4("endDateContract") val endDateContract: String?,
        @Jm4("product_id") val product_id: Long,
        @Jm4("loan_amt") val loan_amt: Double,
        @Jm4("scoring_amt") val scoring_amt: Double?,
        @Jm4("month_amt") val month_amt: Double,
        @Jm4("month_rate") val month_rate: Double,
        @Jm4("full_amt") val full_amt: Double,
        @Jm4("pack_name") val pack_name: String?,
        @Jm4("pack_payment") val pack_payment: String?,
        @Jm4("grace") val grace: String?,
        @Jm4("loss_rate") val loss_rate: String?
) : Serializable
