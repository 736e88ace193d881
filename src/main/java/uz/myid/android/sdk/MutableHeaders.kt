/*
 * Contract for a header store in which each name maps to an ordered list of string values.
 */
package uz.myid.android.sdk

interface MutableHeaders {
    fun entries(): Set<Map.Entry<String, List<String>>>

    fun appendAll(name: String, values: Iterable<String>)

    fun getAll(name: String): List<String>?

    fun clear()

    fun append(name: String, value: String)

    fun isEmpty(): Boolean

    fun names(): Set<String>
}
