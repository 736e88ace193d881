/*
 * Declares the saved-payments top widget feature flag, giving its id and a disabled default value.
 */
package uz.myid.android.sdk

object SavedPaymentsTopWidgetFlag : IdentifiedItem3<FeatureInitialState> {
    override val item: FeatureInitialState
        get() = BooleanFlag(false)
    override val id: String
        get() = "enable_saved_payments_top_widget"
}
