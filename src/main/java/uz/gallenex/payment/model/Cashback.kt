package uz.gallenex.payment.model

import android.os.Parcelable
import json.JsonName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed between screens; every field is required, so the percentage list
 * may be empty but not null.
 */
@Parcelize
data class Cashback(
    @JsonName("id") val id: Long,
    @JsonName("cashbackMaxAmount") val cashbackMaxAmount: Long,
    @JsonName("cashbackMinAmount") val cashbackMinAmount: Long,
    @JsonName("cashbackName") val cashbackName: String,
    @JsonName("cashbackPercentageList") val cashbackPercentageList: List<CashbackPercentage>,
) : Parcelable
