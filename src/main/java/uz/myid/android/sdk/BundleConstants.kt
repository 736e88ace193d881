package uz.myid.android.sdk

/** Argument keys of the application-payment screens that follow the card entry. */
object BundleConstants {
    const val PARAM_APPLICATION_ID: String = "param.application.id"
    const val PARAM_PAYMENT_ID: String = "param.payment.id"
    const val PARAM_OTP_ID: String = "param.otp.id"
    const val PARAM_CARD_NUMBER: String = "param.card.number"
    const val PARAM_CARD_EXPIRY: String = "param.card.expiry"
    const val PARAM_METHOD_NAME: String = "param.method.name"
    const val EXTRA_METHOD_NAME: String = "extra.method.name"
}
