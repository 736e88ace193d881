/*
 * Describes one credit package: an integer id, with its payments, rates, term and grace kept as
 * nullable strings rather than numbers.
 */
package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.SerializedName

/**
 * Every field except id may be absent. The "package" key is read into isPackage.
 */
data class CreditPackage(
    @SerializedName("id") val id: Int,
    @SerializedName("packageName") val packageName: String?,
    @SerializedName("loanPayment") val loanPayment: String?,
    @SerializedName("packagePayment") val packagePayment: String?,
    @SerializedName("rate") val rate: String?,
    @SerializedName("term") val term: String?,
    @SerializedName("spsRrate") val spsRrate: String?,
    @SerializedName("grace") val grace: String?,
    @SerializedName("lossRate") val lossRate: String?,
    @SerializedName("package") val isPackage: Boolean?
)
