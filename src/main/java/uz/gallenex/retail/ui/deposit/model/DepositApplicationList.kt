/*
 * Maps one deposit application document entry from JSON through Gson.
 */
package uz.gallenex.retail.ui.deposit.model

import com.google.gson.annotations.SerializedName


/**
 * Each read-only property has a default of 0 or empty, which gives a no-argument constructor.
 */
data class DepositApplicationList(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("clientId") val clientId: Long = 0,
    @SerializedName("depId") val depId: String = "",
    @SerializedName("docUrl") val docUrl: String = "",
    @SerializedName("docType") val docType: String = ""
)
