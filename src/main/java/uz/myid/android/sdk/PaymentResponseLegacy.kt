package uz.myid.android.sdk

/**
 * The legacy payment answer goes by both names.
 */
typealias PaymentResponseLegacy = LegacyPaymentResponse
