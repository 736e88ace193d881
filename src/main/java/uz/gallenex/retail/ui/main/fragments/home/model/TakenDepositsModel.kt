/*
 * Summary of taken deposits: a count, two string-to-string amount maps and the deposit list, each
 * with a zero or empty default.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

data class TakenDepositsModel(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("totalAmount") val totalAmount: Map<String, String> = emptyMap(),
    @SerializedName("totalNextPayment") val totalNextPayment: Map<String, String> = emptyMap(),
    @SerializedName("depositList") val depositList: List<TakenDeposit> = emptyList()
) : Serializable
