/*
 * Fixes SpreadArrayBase's third type argument to the key type K and passes config and factories
 * straight through.
 */
package uz.myid.android.sdk

internal class SpreadArrayAdapter<K, V>(
    config: SpreadConfig,
    factories: Array<ValueFactory>
) : SpreadArrayBase<K, V, K>(config, factories)
