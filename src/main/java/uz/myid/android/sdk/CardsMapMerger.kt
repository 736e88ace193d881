/*
 * Bound function reference that builds one feature-state map from the defaults, optional overrides
 * and remote sources of a MergedFeatureConfig. It caches the result in the config, so later calls
 * return that map without rereading the three sources.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class CardsMapMerger(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Map<String, FeatureInitialState>> {

    override fun invoke(): Map<String, FeatureInitialState> {
        val config = receiver as MergedFeatureConfig
        var merged = config.merged
        if (merged == null) {
            // Example: defaults {a:1, b:1}, remote {b:2}, overrides {a:3} give {a:3, b:2}. A null
            // overrides source counts as empty.
            val defaults = config.defaults.states()
            val overrides = config.overrides?.states() ?: emptyMap()
            val remote = config.remote.states()
            merged = LinkedHashMap()
            // Defaults are kept only where the remote map has no entry; overrides win over both.
            for ((key, value) in defaults) {
                // Skipping these keys also makes them take their place in the LinkedHashMap from
                // the remote map's order.
                if (!remote.containsKey(key)) {
                    merged[key] = value
                }
            }
            merged.putAll(remote)
            merged.putAll(overrides)
            config.merged = merged
        }
        return merged
    }
}
