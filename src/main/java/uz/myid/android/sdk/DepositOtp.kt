package uz.myid.android.sdk

/** The deposit OTP feature: while it is on, the photo check of a deposit OTP request turns the OTP off. */
object DepositOtp : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "deposit_otp"

    /** Off until a remote value says otherwise. */
    override val item: BooleanFlag
        get() = BooleanFlag(false)
}
