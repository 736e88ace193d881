package uz.myid.android.sdk

/**
 * Mutable map entry whose value can be replaced after construction.
 */
class SimpleMapEntry<Key, Value>(
    override val key: Key,
    value: Value,
) : MutableMap.MutableEntry<Key, Value> {

    private var currentValue: Value = value

    override val value: Value
        get() = currentValue

    override fun setValue(newValue: Value): Value {
        val previousValue = currentValue
        currentValue = newValue
        // Returns the previous value, as MutableMap.Entry does.
        return previousValue
    }

    override fun equals(other: Any?): Boolean {
        return other != null
                && other is Map.Entry<*, *>
                && other.key == key
                && other.value == value
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        // A null key or value hashes as zero, matching standard map entries.
        result = result xor (value?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "$key=$value"
}
