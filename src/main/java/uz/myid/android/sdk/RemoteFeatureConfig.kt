package uz.myid.android.sdk

/**
 * Exposes remote config values as typed feature flags, falling back to each flag's own item when
 * no usable remote value exists.
 */
class RemoteFeatureConfig : FeatureConfig {

    private val remoteConfig: ConfigStore by lazy {
        AppHost.getInstance()
            .getComponent(RemoteConfigComponent::class.java)
            .getInstance("firebase")
    }

    /**
     * Built once on first access, so config values changed after that point are not reflected in
     * features, though getFeatureOrNull still reads the store directly each call.
     */
    private val featuresMap: Map<String, FeatureFlagValue> by lazy {
        // Keys whose value reads as none of the five types are dropped from the map rather than
        // stored as null.
        remoteConfig.getAll().mapNotNull { (key, value) ->
            val parsed: FeatureFlagValue? = when (val raw = readValue(value)) {
                is Boolean -> BooleanFlagValue(raw)
                is Long -> UserIdentity(raw)
                is Double -> DoubleValue(raw)
                is String -> StringValue(raw)
                is ByteArray -> ByteArrayValue(raw)
                else -> null
            }
            parsed?.let { key to it }
        }.toMap()
    }

    override val features: Map<String, FeatureFlagValue>
        get() = featuresMap

    override fun getFeature(feature: FeatureFlag<out FeatureFlagValue>): FeatureFlagValue =
        getFeatureOrDefault(feature)

    override fun <T : FeatureFlagValue> getFeatureOrNull(feature: FeatureFlag<T>): T? {
        // Entries whose source is 0 are treated as missing
        val entry = remoteConfig.valueStore.getValue(feature.id)
            .takeIf { it.source != 0 }

        val parsedFlag: FeatureFlagValue? = if (entry != null) {
            val stored = feature.item
            val raw = readValue(entry)
            // The remote value is kept only when its read type matches the type of the flag's
            // default item. Double and String flags read their own type directly, so a remote "5"
            // or "true" still yields a DoubleValue or StringValue here.
            when {
                stored is BooleanFlagValue && raw is Boolean -> BooleanFlagValue(raw)
                stored is ByteArrayValue && raw is ByteArray -> ByteArrayValue(raw)
                stored is DoubleValue ->
                    entry.runCatching { asDouble() }.getOrNull()?.let { DoubleValue(it) }
                stored is UserIdentity && raw is Long -> UserIdentity(raw)
                stored is StringValue ->
                    entry.runCatching { asString() }.getOrNull()?.let { StringValue(it) }
                else -> null
            }
        } else {
            null
        }

        // Safe only because each branch above builds the same wrapper class as feature.item; the
        // as? cast still turns any mismatch into null instead of throwing.
        @Suppress("UNCHECKED_CAST")
        return parsedFlag as? T
    }

    /**
     * Never returns null: a missing, source-0 or type-mismatched remote entry yields feature.item.
     */
    fun getFeatureOrDefault(feature: FeatureFlag<out FeatureFlagValue>): FeatureFlagValue {
        val stored = getFeatureOrNull(feature)
        return stored ?: feature.item
    }

    /**
     * Order matters: a numeric string reads as Long before Double, so "5" becomes a Long and only
     * non-integral numbers like "5.5" reach Double.
     */
    private companion object {
        // Tries each value type in turn and returns the first one that reads without error
        private fun readValue(value: ConfigValue): Any? =
            value.runCatching { asLong() }.getOrNull()
                ?: value.runCatching { asDouble() }.getOrNull()
                ?: value.runCatching { asBoolean() }.getOrNull()
                ?: value.runCatching { asString() }.getOrNull()
                ?: value.runCatching { asByteArray() }.getOrNull()
    }
}
