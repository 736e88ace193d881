package uz.myid.android.sdk

/**
 * Feature flag with id "enable_map_in_card_ordering"; its initial state is a disabled BooleanFlag,
 * built anew on each read.
 */
internal object MapInCardOrderingFeature : IdentifiedItem3<FeatureInitialState> {
    override val item: FeatureInitialState
        get() {
            return BooleanFlag(enabled = false)
        }

    override val id: String
        get() {
            return "enable_map_in_card_ordering"
        }
}
