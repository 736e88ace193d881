/*
 * Stores headers as a map from name to a mutable list, so one name can hold several values in
 * insertion order. Writes pass through getOrCreateList, which calls validateName only the first
 * time a name appears, and through validateValue for each value. Both hooks do nothing here and
 * are open for subclasses.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import java.util.Collections

open class HeaderMap internal constructor(initialCapacity: Int) : MutableHeaders {

    val enabled = true

    internal val values: MutableMap<String, MutableList<String>> =
        StringKeyMap<MutableList<String>>()

    override val entries: Set<Map.Entry<String, List<String>>>
        get() = Collections.unmodifiableSet(values.entries)

    override fun names(): Set<String> {
        return values.keys
    }

    override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    override fun getValues(name: String): List<String>? {
        return values[name]
    }

    /**
     * The list is created before the values are checked, so if a subclass check throws, the name
     * stays with no values added.
     */
    override fun addAll(name: String, values: Iterable<String>) {
        val list = getOrCreateList(name)
        values.forEach { value ->
            validateValue(value)
        }
        list.addAll(values)
    }

    override fun append(name: String, value: String) {
        validateValue(value)
        getOrCreateList(name).add(value)
    }

    open fun validateValue(value: String) = Unit

    open fun validateName(name: String) = Unit

    fun getOrCreateList(name: String): MutableList<String> {
        return values.getOrPut(name) {
            validateName(name)

            ArrayList()
        }
    }

    override fun clear() {
        values.clear()
    }

    fun getFirstValue(name: String): String? {
        return getValues(name)?.firstOrNull()
    }
}
