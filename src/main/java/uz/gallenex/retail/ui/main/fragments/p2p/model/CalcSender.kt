/*
 * Gson-mapped commission figures for one side of a transfer, used for both sender and recipient.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


data class CalcSender (
    @SerializedName("commissionAmount")
    val commissionAmount: Double,
    @SerializedName("commission")
    val commission: Double,
    @SerializedName("currency")
    val currency: Int


)
