/*
 * Combines three feature configs into one view, with priority override, then remote, then local.
 * Single-key lookups walk that chain on every call and fall back to the key's default. The full
 * features map is built lazily on first read and then reused, so it is a snapshot of the sources
 * as they stood at that read.
 */
package uz.myid.android.sdk

public class MergedFeatureConfig(
    val localFeatureConfig: LocalFeatureConfig,
    val overrideConfig: OverrideFeatureConfig?,
    val remoteFeatureConfig: RemoteFeatureConfig
) : FeatureConfig {
    var featureCache: LinkedHashMap<FeatureKey<out FeatureInitialState>, FeatureInitialState>? =
        null
    val mergedFeatures = lazy {
        buildMergedFeaturesMap()
    }
    override val features: Map<String, FeatureInitialState>
        get() = mergedFeatures.value

    /**
     * A null from one source falls through to the next, and a missing override config is skipped,
     * so only a key absent everywhere yields null.
     */
    override fun <T : FeatureInitialState> getFeatureOrNull(featureKey: FeatureKey<T>): T? {
        return overrideConfig?.getFeatureOrNull<T>(featureKey) ?: remoteFeatureConfig.getFeatureOrNull<T>(featureKey)
                ?: localFeatureConfig.getFeatureOrNull<T>(featureKey)
    }

    fun <T : FeatureInitialState> resolveFeature(featureKey: FeatureKey<T>): T {
        return getFeatureOrNull(featureKey) ?: featureKey.default
    }

    override fun <T : FeatureInitialState> getFeature(featureKey: FeatureKey<T>): T {
        return resolveFeature(featureKey)
    }

    // Later sources win: local, then remote, then the override config
    private fun buildMergedFeaturesMap(): Map<String, FeatureInitialState> {
        val merged = LinkedHashMap<String, FeatureInitialState>()
        merged.putAll(localFeatureConfig.features)
        merged.putAll(remoteFeatureConfig.features)
        overrideConfig?.let { merged.putAll(it.features) }
        return merged
    }

}
