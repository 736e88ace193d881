/*
 * Names each screen the payments tab can open as one case of a sealed interface, so a when over it
 * can cover every case. Cases that carry data are plain classes, compared by identity, while the
 * payload-free cases are data objects, so two Back values are equal but two OpenDeeplink("x")
 * instances are not.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.PaymentCategory
import uz.gallenex.feature.payments.data.model.Recipient

/**
 * The screens that the payments tab's labels open; [PaymentsActionFlow] makes them and
 * PaymentsFragment2.handleEffect hands each to the host's [PaymentScreenCallbacks].
 */
internal sealed interface PaymentsActionMarker {
    class OpenPaymentCategory(
        val isPrimary: Boolean,
        val isVerified: Boolean,
        val paymentCategory: PaymentCategory,
        val label: String?,
    ) : PaymentsActionMarker

    class OpenNotice(val notice: String?) : PaymentsActionMarker
    data object Transfers : PaymentsActionMarker
    data object PhonePayment : PaymentsActionMarker
    data object LoanPayment : PaymentsActionMarker
    data object InstallmentPayment : PaymentsActionMarker
    data object ScanQr : PaymentsActionMarker
    data object BankDetails : PaymentsActionMarker
    data object AnorCheck : PaymentsActionMarker
    class OpenDeeplink(val deeplink: String) : PaymentsActionMarker
    data object OpenMyHomeMain : PaymentsActionMarker
    data object OpenMyHomeCreateGroup : PaymentsActionMarker
    class OpenMyHomeGroup(val homeId: String) : PaymentsActionMarker
    data object Back : PaymentsActionMarker
    class OpenMessage(val message: String?) : PaymentsActionMarker
    /**
     * The tag travels alongside the recipient and may be null.
     */
    class PaymentToRecipient(val recipient: Recipient, val tag: String?) : PaymentsActionMarker
}
