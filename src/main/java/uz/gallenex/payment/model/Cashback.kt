/*
 * Cashback definition read from JSON and made Parcelable so it can go into a Bundle. It holds
 * amount bounds and a list of percentage rules.
 */
package uz.gallenex.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cashback(
    @SerializedName("id") val id: Long,
    @SerializedName("cashbackMaxAmount") val cashbackMaxAmount: Long,
    @SerializedName("cashbackMinAmount") val cashbackMinAmount: Long,
    @SerializedName("cashbackName") val cashbackName: String,
    @SerializedName("cashbackPercentageList") val cashbackPercentageList: List<CashbackPercentage>,
) : Parcelable
