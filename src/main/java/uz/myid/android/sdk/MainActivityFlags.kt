package uz.myid.android.sdk

/** The features the main screen itself switches by; each keeps the default given here. */
object InAppUpdateFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_in_app_update"
}

/** The QR shortcut opens the QR payment flow instead of the scanner dialog. */
object QrPaymentFlowFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(true)
    override fun getId() = "enable_qr_payment_flow"
}

/** The home tab is the component home screen (HomeComponentFragment) instead of HomeFragment. */
object AlternativeHomeFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_alternative_home"
}
