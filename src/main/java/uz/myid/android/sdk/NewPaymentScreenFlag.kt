/*
 * Declares a feature flag under a fixed id whose initial state is off.
 */
package uz.myid.android.sdk

object NewPaymentScreenFlag : IdentifiedItem3<FeatureInitialState> {
    override val id: String
        get() = "enable_new_payment_screen_v3"

    override val item: FeatureInitialState
        get() = BooleanFlag(false)
}
