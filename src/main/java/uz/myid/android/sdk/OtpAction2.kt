package uz.myid.android.sdk

sealed interface OtpAction2 {
    /**
     * Plain classes, not data classes, so two entries compare by identity.
     */
    class OtpEntered(val otp: String): OtpAction2
    class HashEntered(val otp: String, val hash: String): OtpAction2 {
        /** The hash alone, for the code that was entered before it. */
        constructor(hash: String) : this("", hash)
    }

    data object ExitScreen: OtpAction2

    data object TextInputFocused: OtpAction2

    data object RequestOtpCode: OtpAction2
}
