package uz.myid.android.sdk

object NewInstallmentFlowFlag : FeatureFlag {
    override val id: String
        get() = "enable_new_installment_flow"

    override fun getItem(): FeatureInitialState {
        // The flag defaults to off until a remote value sets it.
        return BooleanFlag(false)
    }
}
