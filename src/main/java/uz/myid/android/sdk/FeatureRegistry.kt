/*
 * Looks up feature states by id in a fixed map. findFeature returns null only when no entry exists
 * for the id, and getFeature then falls back to the state the item itself carries.
 */
package uz.myid.android.sdk

class FeatureRegistry(
    val featuresMap: Map<String, FeatureInitialState>,
) : FeatureConfig {
    override fun allFeatures(): Map<String, FeatureInitialState> =
        featuresMap

    override fun <T : FeatureInitialState> getFeature(feature: IdentifiedItem3<T>): T =
        getFeatureOrDefault(feature = feature)

    override fun <T : FeatureInitialState> findFeature(feature: IdentifiedItem3<T>): T? {
        // Because T is erased, this cast checks only the FeatureInitialState bound, so any stored
        // value passes.
        @Suppress("UNCHECKED_CAST")
        return featuresMap[feature.getId()] as? T
    }

    fun <T : FeatureInitialState> getFeatureOrDefault(feature: IdentifiedItem3<T>): T {
        val findFeature = findFeature(feature = feature)
        return findFeature ?: feature.getItem()
    }
}
