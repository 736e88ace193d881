/*
 * Feature flag keyed enable_visa_classic_order; each read of item returns a new BooleanFlag that
 * is disabled.
 */
package uz.myid.android.sdk

internal object EnableVisaClassicOrderFlag : IdentifiedItem3<FeatureInitialState> {
    override val id: String
        get() = "enable_visa_classic_order"

    override val item: FeatureInitialState get() = BooleanFlag(enabled = false)
}
