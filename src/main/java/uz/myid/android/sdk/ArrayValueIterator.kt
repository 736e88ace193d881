/*
 * Yields only values, stepping index by two and returning buffer[index + 1].
 */
package uz.myid.android.sdk

class ArrayValueIterator<K, V> internal constructor(map: Map<K, V>) :
    ValueFactory<K, V, V>(map) {
    override fun next(): V {
        val current = this.index
        this.index = current + 2
        return buffer[current + 1] as V
    }
}
