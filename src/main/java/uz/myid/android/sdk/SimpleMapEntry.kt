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
        currentValue = newValue
        // Returns the new value, not the previous one as MutableMap.Entry usually does.
        return newValue
    }

    override fun equals(other: Any?): Boolean {
        return other != null
                && other is Map.Entry<*, *>
                && other.key == key
                && other.value == value
    }

    override fun hashCode(): Int {
        var result = 17
        // Throws on a null key or value because of the non-null assertions.
        result = 31 * result + key!!.hashCode()
        result += value!!.hashCode()
        return result
    }

    override fun toString() = "$key=$value"
}
