package uz.myid.android.sdk

class EntryIterator<K, V>(@JvmField val map: WriteThroughMap<K, V>) : ValueFactory() {

    // Keys and values are stored side by side, so each step consumes two slots
    @Suppress("UNCHECKED_CAST")
    override fun next(): WriteThroughEntry<K, V> {
        val index = this.index
        // Index advances before reading, so callers must check hasNext first or read past the
        // buffer.
        this.index = index + 2
        val buffer = this.buffer
        return WriteThroughEntry(map, buffer[index] as K, buffer[index + 1] as V)
    }
}
