package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/**
 * A credit's instalment limits: for each term, in months, the amount that may be taken.
 */
data class InstallmentLimitsResponse(
    @SerializedName("limits") val limits: List<InstallmentLimit>? = null,
    @SerializedName("defaultPeriod") val defaultPeriod: Int? = null,
    @SerializedName("pan") val pan: String? = null,
) : Serializable

data class InstallmentLimit(
    @SerializedName("term") val term: Int? = null,
    @SerializedName("limit") val limit: Double? = null,
) : Serializable
