package uz.myid.android.sdk

/** The features the home tab switches its flows by; each keeps the default given here. */
object NewFlowFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_new_flow"
}

/** On: the root-device warning is switched off. */
object SecurityWarningFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "disable_security_warning"
}

object ContactSyncFlag : FeatureFlag<BooleanFlagValue> {
    override fun value() = BooleanFlagValue(false)
    override fun getId() = "enable_contact_sync"
}

object WithdrawalToggles {
    /** On: a blocked client's successful credit shows the limited-withdrawal sheet. */
    object LIMITED : FeatureFlag<BooleanFlagValue> {
        override fun value() = BooleanFlagValue(false)
        override fun getId() = "enable_limited_withdrawal"
    }
}
