/*
 * Holds one product's loan terms as a flat record; every property is nullable, so callers must
 * null-check each value before use, and each is tagged with its key exactly as spelled, including
 * the capitalised Scoring_amt.
 */
package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * Implementing Serializable means every property type here must stay serializable; grace,
 * loss_rate and pack_payment are strings, not numbers like the other amounts and rates.
 */
data class Product(
    @SerializedName("otp")
    val otp: Boolean?,
    @SerializedName("rate")
    val rate: Double?,
    @SerializedName("term")
    val term: Double?,
    @SerializedName("apr")
    val apr: Double?,
    @SerializedName("epr")
    val epr: Double?,
    @SerializedName("endDateContract")
    val endDateContract: String?,
    @SerializedName("product_id")
    val product_id: Long?,
    @SerializedName("loan_amt")
    val loan_amt: Double?,
    @SerializedName("Scoring_amt")
    val Scoring_amt: Double?,
    @SerializedName("month_amt")
    val month_amt: Double?,
    @SerializedName("month_rate")
    val month_rate: Double?,
    @SerializedName("full_amt")
    val full_amt: Double?,
    @SerializedName("pack_name")
    val pack_name: String?,
    @SerializedName("pack_payment")
    val pack_payment: String?,
    @SerializedName("grace")
    val grace: String?,
    @SerializedName("loss_rate")
    val loss_rate: String?
): Serializable
