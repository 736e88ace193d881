package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName

/** Asks for the instalment limits of one installment card, named by its pan (or the card token that stands for it). */
data class InstallmentLimitsRequest(
    @SerializedName("pan") val pan: String,
) : Serializable
