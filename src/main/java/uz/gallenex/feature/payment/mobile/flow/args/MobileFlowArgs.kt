package uz.gallenex.feature.payment.mobile.flow.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the mobile payment flow, stored under this class's name. Opened without any, the
 * flow starts with an empty phone number.
 */
@Parcelize
data class MobileFlowArgs(
    val phoneNumber: String? = null,
) : Parcelable
