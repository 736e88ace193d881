package uz.myid.android.sdk

internal object MicroloanPhotoCheckFlag: BooleanFlag {
    override val id: String = "enable_check_photo_for_microloan_approve"
    /**
     * The default value is always true, and a fresh BoolFlagValue is made on each read.
     */
    override val item: FlagValue
        get() = BoolFlagValue(true)
}
