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
) : Parcelable {
    companion object {
        /** The key under which the flow's screen hands back what the payment goes on with. */
        const val MOBILE_FLOW_PAYMENT_RESULT_KEY = "mobile_flow_payment_result"
    }
}
