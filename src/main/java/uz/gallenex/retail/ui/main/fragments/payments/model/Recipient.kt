/*
 * Holds one payment recipient as a data class. Each constructor property carries a SerializedName
 * key equal to its own name. titles and fullNames both use RecipientNames, and cashback is the
 * only constructor property with a default, which is null.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName

/**
 * isMina is declared in the class body, not the constructor. So equals, hashCode, copy and
 * toString ignore it, and Kotlin code cannot give it any value but null.
 */
data class Recipient(
    @SerializedName("id")
    val id: Long,
    @SerializedName("shortName")
    val shortName: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("params")
    val params: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("amountRatio")
    val amountRatio: Int,
    @SerializedName("minAmount")
    val minAmount: Double,
    @SerializedName("maxAmount")
    val maxAmount: Double,
    @SerializedName("ord")
    val ord: Int,
    @SerializedName("titles")
    val titles: RecipientNames,
    @SerializedName("fullNames")
    val fullNames: RecipientNames,
    @SerializedName("categoryId")
    val categoryId: Long,
    @SerializedName("cashback")
    val cashback: CashBackField? = null,
) {
    /** Whether the recipient is one of the my-home (Mina) services, as the single home screen reads it. */
    @SerializedName("isMina")
    val isMina: Boolean? = null
}
