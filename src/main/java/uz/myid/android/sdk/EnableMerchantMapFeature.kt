/*
 * Feature flag "enable_merchant_map" whose initial item is BooleanFlag(false). Its reducer ignores
 * the state and the message and always returns an all-null FeatureState.
 */
package uz.myid.android.sdk

object EnableMerchantMapFeature : FeatureFlag, Reducer<FeatureState, FeatureMessage> {

    override val id: String = "enable_merchant_map"

    override fun reduce(state: FeatureState, msg: FeatureMessage): FeatureState {
        return when (msg) {
            else -> FeatureState(null, null, null)
        }
    }

    override fun getItem(): FeatureInitialState<out Any> {
        return BooleanFlag(false)
    }
}
