package uz.myid.android.sdk

/** Whether remote identification starts with the onboarding (document hint) screen. Off by default. */
object RemoteIdentificationOnboarding : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "remote_identification_onboarding"
    override val item: BooleanFlag
        get() = BooleanFlag(false)
}
