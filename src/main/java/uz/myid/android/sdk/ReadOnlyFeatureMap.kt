/*
 * Builds, once at construction, an insertion-ordered map from each registered feature flag's id to
 * its initial state. It then serves the read-only Map interface by handing every member to that
 * map. The companion's featureRegistry holds the single shared instance, created when the class
 * first initializes. Callers look up a flag's starting state by its id string.
 */
package uz.myid.android.sdk

import java.util.LinkedHashMap

class ReadOnlyFeatureMap : Map<String, FeatureInitialState> {
    /**
     * Because LinkedHashMap keeps insertion order, iterating keys, values or entries follows the
     * order of the flag array below.
     */
    @JvmField
    val features: LinkedHashMap<String, FeatureInitialState>

    init {
        // Each flag adds one entry keyed by its id, and initialState() is called once per array
        // element, here and only here.
        val allFeatures = arrayOf<FeatureFlag>(
            RegisteredFeature00.INSTANCE,
            Collector2.INSTANCE,
            RegisteredFeature02.INSTANCE,
            RegisteredFeature03.primary,
            RegisteredFeature04.INSTANCE,
            EnableAsiaPayTransfersInFlag.INSTANCE,
            RegisteredFeature06.INSTANCE,
            RegisteredFeature07.instance,
            RegisteredFeature08.INSTANCE,
            RegisteredFeature09.INSTANCE,
            RegisteredFeature10.SHARED,
            RegisteredFeature11.INSTANCE,
            RegisteredFeature12.INSTANCE,
            RegisteredFeature13.INSTANCE,
            RegisteredFeature14.INSTANCE,
            RegisteredFeature15.anorWalletBinder,
            RegisteredFeature16.INSTANCE,
            SharedDefaults.feature,
            RegisteredFeature18.INSTANCE,
            RegisteredFeature19.secondary,
            RegisteredFeature20.INSTANCE,
            RegisteredFeature21.INSTANCE,
            RegisteredFeature22.INSTANCE,
            RegisteredFeature23.INSTANCE,
            RegisteredFeature24.INSTANCE,
            RegisteredFeature25.INSTANCE,
            RegisteredFeature26.INSTANCE,
            RegisteredFeature27.INSTANCE,
            RegisteredFeature28.INSTANCE,
            RegisteredFeature29.INSTANCE,
            RegisteredFeature30.FALLBACK_INSTANCE,
            RegisteredFeature31.INSTANCE,
            RegisteredFeature32.INSTANCE,
            RegisteredFeature33.INSTANCE,
            RegisteredFeature34.INSTANCE,
            RegisteredFeature35.INSTANCE,
            RegisteredFeature36.instance,
            RegisteredFeature37.INSTANCE,
            RegisteredFeature38.INSTANCE,
            RegisteredFeature39.instance,
            RegisteredFeature40.INSTANCE,
            RegisteredFeature41.INSTANCE,
            RegisteredFeature42.instance,
            RegisteredFeature43.INSTANCE,
            RegisteredFeature44.INSTANCE,
            RegisteredFeature45.INSTANCE,
            RegisteredFeature46.INSTANCE,
            RegisteredFeature47.INSTANCE,
            RegisteredFeature48.instance,
            RegisteredFeature49.INSTANCE,
            RegisteredFeature50.INSTANCE,
            RegisteredFeature51.INSTANCE,
            RegisteredFeature52.INSTANCE,
            RegisteredFeature53.INSTANCE,
            RegisteredFeature54.INSTANCE,
            RegisteredFeature55.INSTANCE,
            RegisteredFeature56.INSTANCE,
            RegisteredFeature57.INSTANCE,
            RegisteredFeature58.INSTANCE,
            RegisteredFeature59.INSTANCE,
            RegisteredFeature60.INSTANCE,
            RegisteredFeature61.INSTANCE,
            RegisteredFeature62.INSTANCE,
            RegisteredFeature63.instance,
            RegisteredFeature64.INSTANCE,
            RegisteredFeature65.INSTANCE,
            RegisteredFeature66.INSTANCE,
            RegisteredFeature67.INSTANCE,
            RegisteredFeature68.INSTANCE,
            RegisteredFeature69.instance,
            RegisteredFeature70.INSTANCE,
            RegisteredFeature71.INSTANCE,
            RegisteredFeature68.INSTANCE,
            RegisteredFeature67.INSTANCE,
            RegisteredFeature74.INSTANCE,
            RegisteredFeature75.FALLBACK_INSTANCE,
            RegisteredFeature76.INSTANCE,
            RegisteredFeature77.instance,
            RegisteredFeature78.INSTANCE,
            RegisteredFeature79.INSTANCE
        )
        // The capacity is sized from the flag count and never set below 16, the usual HashMap
        // default, so the table starts large enough for all entries.
        val capacity = MapSizing.mapCapacity(allFeatures.size)
        features = LinkedHashMap(capacity.coerceAtLeast(16))
        // When two elements share an id, the later put replaces the value but the key keeps its
        // first position, so the map can end up smaller than the array.
        for (flag in allFeatures) {
            features[flag.id] = flag.initialState()
        }
    }

    /**
     * Counts distinct ids, not array elements.
     */
    override val size: Int
        get() = features.size

    override fun isEmpty(): Boolean {
        return features.isEmpty()
    }

    override fun containsKey(key: String): Boolean {
        return features.containsKey(key)
    }

    override fun containsValue(value: FeatureInitialState): Boolean {
        return features.containsValue(value)
    }

    /**
     * Returns null for an id that no registered flag uses.
     */
    override operator fun get(key: String): FeatureInitialState? {
        return features[key]
    }

    /**
     * keys, values and entries are live views of the backing map, not copies.
     */
    override val keys: Set<String>
        get() = features.keys
    override val values: Collection<FeatureInitialState>
        get() = features.values
    override val entries: Set<Map.Entry<String, FeatureInitialState>>
        get() = features.entries

    /**
     * featureRegistry is built eagerly when the companion initializes, so every flag's
     * initialState runs at that moment.
     */
    companion object {
        @JvmField
        val featureRegistry: ReadOnlyFeatureMap = ReadOnlyFeatureMap()
    }
}
