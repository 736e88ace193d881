/*
 * Fixes BaseMap's third type parameter to Map.Entry and forwards both factories unchanged.
 */
package uz.myid.android.sdk

class MapEntryArray<K, V>(
    keyFactory: KeyFactory2,
    valueFactories: Array<ValueFactory>
) : BaseMap<K, V, Map.Entry<K, V>>(keyFactory, valueFactories)
