package uz.myid.android.sdk

internal object MicroloanPhotoCheckFlag: IdentifiedItem3<FeatureInitialState> {
    override val id: String = "enable_check_photo_for_microloan_approve"
    /**
     * The default value is always true, and a fresh BooleanFlag is made on each read.
     */
    override val item: FeatureInitialState
        get() = BooleanFlag(true)
}
