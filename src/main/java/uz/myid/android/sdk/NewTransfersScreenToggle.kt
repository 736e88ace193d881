/*
 * Feature flag keyed by its id string, defaulting to false.
 */
package uz.myid.android.sdk

object NewTransfersScreenToggle : IdentifiedItem3<FeatureInitialState> {
    override val id: String get() = "enable_new_transfers_screen_from_main"
    override val item: FeatureInitialState get() = BooleanFlag(false)
}
