package uz.myid.android.sdk

/**
 * The receiver part of a legacy payment result (PaymentResult2.receiverInfo).
 */
class ReceiverInfo
