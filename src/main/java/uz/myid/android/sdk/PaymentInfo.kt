package uz.myid.android.sdk

/**
 * The payment part of a legacy payment result (PaymentResult2.paymentInfo).
 */
class PaymentInfo
