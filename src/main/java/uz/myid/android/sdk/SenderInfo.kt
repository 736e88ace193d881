package uz.myid.android.sdk

/**
 * The sender part of a legacy payment result (PaymentResult2.senderInfo).
 */
class SenderInfo
