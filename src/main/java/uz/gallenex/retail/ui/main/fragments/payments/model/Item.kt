/*
 * Bundles one entry's name, currency, amount and commission, with amounts kept as strings rather
 * than numbers, plus an attached P2PData2 value.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import java.io.Serializable
import uz.myid.android.sdk.P2PData2
import uz.myid.android.sdk.SerializedName

/**
 * Java serialization of this class also serializes data, so a non-null data value must itself be
 * serializable or writing fails.
 */
data class Item(
    @SerializedName("name")
    val name: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("commissionAmount")
    val commissionAmount: String?,
    @SerializedName("commission")
    val commission: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("data")
    val data: P2PData2?
) : Serializable
