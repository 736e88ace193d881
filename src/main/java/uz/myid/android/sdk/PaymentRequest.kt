package uz.myid.android.sdk

/**
 * The payment that the TezQR flow submits (TezQrPayActions.submitPayment).
 */
class PaymentRequest
