/*
 * Holds one offer parsed by Gson from JSON, each property bound to the key in its SerializedName
 * annotation; implementing Serializable lets an instance be written with Java serialization.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Non-null Double and Long properties compile to JVM primitives, so a key missing from the JSON
 * leaves them at 0 under Gson instead of failing, while the nullable ones stay null.
 */
data class ElmaOffer(
        @SerializedName("otp") val otp: Boolean?,
        @SerializedName("rate") val rate: Double,
        @SerializedName("term") val term: Double,
        @SerializedName("term_line") val term_line: String?,
        @SerializedName("term_limit") val term_limit: String?,
        @SerializedName("contract_number") val contract_number: Long?,
        @SerializedName("apr") val apr: Double,
        @SerializedName("epr") val epr: Double?,
        @SerializedName("endDateContract") val endDateContract: String?,
        @SerializedName("product_id") val product_id: Long,
        @SerializedName("loan_amt") val loan_amt: Double,
        @SerializedName("scoring_amt") val scoring_amt: Double?,
        @SerializedName("month_amt") val month_amt: Double,
        @SerializedName("month_rate") val month_rate: Double,
        @SerializedName("full_amt") val full_amt: Double,
        @SerializedName("pack_name") val pack_name: String?,
        @SerializedName("pack_payment") val pack_payment: String?,
        @SerializedName("grace") val grace: String?,
        @SerializedName("loss_rate") val loss_rate: String?
) : Serializable
