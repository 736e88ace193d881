/*
 * One Parcelable cashback rate read from JSON, paired with bin, regex and type strings.
 */
package uz.gallenex.payment.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashbackPercentage(
    @SerializedName("bin") val bin: String,
    @SerializedName("percentage") val percentage: Double,
    @SerializedName("regex") val regex: String,
    @SerializedName("type") val type: String,
) : Parcelable
