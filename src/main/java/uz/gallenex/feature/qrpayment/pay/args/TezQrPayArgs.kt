package uz.gallenex.feature.qrpayment.pay.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.myid.android.sdk.EntryPoint as sh1

/**
 * Serialized arguments of a payment.
 *
 * @property type Type of the process.
 * @property paymentInfoList List of [LinearInfo] as representable information.
 */
@Parcelize
@Suppress("MagicNumber")
internal class TezQrPayArgs(
    val type: sh1?,
    val paymentDetails: PaymentDetails,
    val paymentInfoList: List<LinearInfo>,
) : Parcelable {
    /**
     * Serialized details of the payment.
     *
     * @property amount Amount of the payment.
     * @property paymentId Id of the payment.
     * @property logo Logo, if any.
     * @property name Name shown for the payment.
     */
    @Parcelize
    internal data class PaymentDetails(
        val paymentId: String,
        val amount: Long,
        val logo: String?,
        val name: String,
    ) : Parcelable
}
