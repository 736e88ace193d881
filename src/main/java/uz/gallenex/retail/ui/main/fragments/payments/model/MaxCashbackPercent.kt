/*
 * Both annotation sets apply; with kotlinx decoding, percentage has no default and so must be
 * present.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import kotlinx.serialization.Serializable
import uz.myid.android.sdk.SerializedName

@Serializable
data class MaxCashbackPercent(
    @SerializedName("percentage")
    val percentage: Double
)
