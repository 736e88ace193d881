package uz.myid.android.sdk

internal object EnableVisaClassicOrderFlag : FeatureFlag {
    override val id: String
        get() = "enable_visa_classic_order"

    /**
     * Off by default until a remote value overrides it.
     */
    override fun initialState(): FeatureInitialState = BooleanFlag(defaultValue = false)
}
