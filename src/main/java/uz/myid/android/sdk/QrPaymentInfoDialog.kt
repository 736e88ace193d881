package uz.myid.android.sdk

import uz.anormobile.retail.R

/**
 * Bottom sheet that only inflates the QR payment info layout.
 */
class QrPaymentInfoDialog : BaseBottomSheetFragment(R.layout.qr_payment_info_dialog)
