package uz.myid.android.sdk

/**
 * The remote feature flags that the screens read. No remote config service answers here, so a
 * flag keeps the default that its own declaration gives.
 */
class FeatureConfig

/** The name under which the identity check reads a flag. */
fun <T : FeatureInitialState> FeatureConfig.getItem(flag: IdentifiedItem3<T>): T = getFeature(flag)
