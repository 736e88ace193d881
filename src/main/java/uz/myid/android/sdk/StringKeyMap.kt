/*
 * Mutable map with String keys. Each key is stored wrapped in CaseInsensitiveKey inside a
 * LinkedHashMap, so insertion order is kept and key matching goes through the wrapper's equality.
 * The keys and entries views convert between wrapper and name on each access.
 */
package uz.myid.android.sdk

import java.util.AbstractMap.SimpleEntry

class StringKeyMap<Value : Any> : MutableMap<String, Value> {

    private val backingMap = linkedMapOf<CaseInsensitiveKey, Value>()

    override fun clear() = backingMap.clear()

    override fun containsKey(key: String): Boolean = backingMap.containsKey(CaseInsensitiveKey(key))

    override fun containsValue(value: Value): Boolean = backingMap.containsValue(value)

    /**
     * Each read builds a new view over the backing entries. Names come out through the wrapper's
     * name, and entries going in are wrapped again.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
        get() = MappedMutableSet(
            backingMap.entries,
            { SimpleEntry(it.key.name, it.value) },
            { SimpleEntry(CaseInsensitiveKey(it.key), it.value) }
        )

    override fun equals(other: Any?): Boolean =
        other is StringKeyMap<*> && other.backingMap == backingMap

    override fun get(key: String): Value? = backingMap[key.wrapString()]

    override fun hashCode(): Int = backingMap.hashCode()

    override fun isEmpty(): Boolean = backingMap.isEmpty()

    override val keys: MutableSet<String>
        get() = MappedMutableSet(backingMap.keys, CaseInsensitiveKey::name) {
            it.wrapString()
        }

    /**
     * Returns the value that was stored under an equal wrapped key, or null if there was none.
     */
    override fun put(key: String, value: Value): Value? = backingMap.put(key.wrapString(), value)

    /**
     * Each pair is wrapped and stored in turn, so for duplicate keys the later value wins.
     */
    override fun putAll(from: Map<out String, Value>) = from.forEach { (key, value) ->
        backingMap[key.wrapString()] = value
    }

    override fun remove(key: String): Value? = backingMap.remove(key.wrapString())

    override val size: Int
        get() = backingMap.size

    /**
     * This is the backing map's own collection, so removing a value here removes its entry.
     */
    override val values: MutableCollection<Value>
        get() = backingMap.values
}
