/*
 * Specialises BaseMap so that the key type is also used as its third type argument.
 */
package uz.myid.android.sdk

class KeyedCollection<K : Any?, V : Any?> (keyFactory: KeyedSequence<K, V>, valueFactories: Array<ValueFactory<K, V, K>>) : BaseMap<K, V, K>(keyFactory, valueFactories)
