/*
 * Walks every second slot of buffer, reading at index and then advancing index by 2.
 */
package uz.myid.android.sdk

class KeyIterator<K : Any, V : Any> : ValueFactory<K, V, K>() {
    override fun next() = buffer[index.also { index += 2 }] as K
}
