/*
 * Carries three required strings, transId, bDate and eDate, serialized under identical JSON keys.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.SerializedName

data class TakenCreditMonitoringRequest(
    @SerializedName("transId")
    val transId: String,
    @SerializedName("bDate")
    val bDate: String,
    @SerializedName("eDate")
    val eDate: String
)
