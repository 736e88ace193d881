/*
 * A BaseMap with V for both value types, passing its factories straight through.
 */
package uz.myid.android.sdk

class MultiKeyMap<K, V>(
    keyFactory: KeyFactory2,
    valueFactories: Array<ValueFactory>
) : BaseMap<K, V, V>(keyFactory, valueFactories)
