package uz.myid.android.sdk

/** Whether remote identification opens the redesigned document screen (PassportFieldFragment2). On by default. */
object RemoteIdentificationOnboarding : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "remote_identification_onboarding"
    override val item: BooleanFlag
        get() = BooleanFlag(true)
}
