package uz.gallenex.payment.model

import android.os.Parcelable
import json.JsonName
import kotlinx.parcelize.Parcelize

/**
 * A card-matching rule; bin and regex are kept as raw strings and are not validated here.
 */
@Parcelize
data class CashbackPercentage(
    @JsonName("bin") val bin: String,
    @JsonName("percentage") val percentage: Double,
    @JsonName("regex") val regex: String,
    @JsonName("type") val type: String,
) : Parcelable
