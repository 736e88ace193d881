package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName
import uz.myid.android.sdk.Serializable2

/**
 * Percentage is a non-null Double, unlike EntityCashbackPercentageField, where it may be absent.
 */
@Serializable2
data class MaxCashbackPercent(
    @SerializedName("percentage")
    val percentage: Double
)
