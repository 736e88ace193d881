package uz.gallenex.retail.ui.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.SerializedName

/**
 * A card application the user has paid for; handed to the card payment screen as "application".
 */
@Parcelize
data class PaidApplication(
    @SerializedName("applicationId") val applicationId: Long,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currencyCode") val currencyCode: Int?,
    @SerializedName("methodName") val methodName: String?,
    @SerializedName("paymentStatus") val paymentStatus: String? = null,
    @SerializedName("applicationStatus") val applicationStatus: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
) : Parcelable
