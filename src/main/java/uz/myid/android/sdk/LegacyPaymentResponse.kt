package uz.myid.android.sdk

/**
 * The legacy payment answer that a home payment's details (PaymentDetails) carry.
 */
class LegacyPaymentResponse
