/*
 * Carries an amount with its package number and id as a Parcelable.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.SerializedName

/**
 * All three fields are required, non-null and mutable.
 */
@Keep
@Parcelize
data class ResultModel(
    @SerializedName("amount")
    var amount: Double,
    @SerializedName("packageNumber")
    var packageNumber: Int,
    @SerializedName("packageId")
    var packageId: Int
) : Parcelable
