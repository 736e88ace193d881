/*
 * Adapts Headers to Headers2 with case-insensitive lookup. Single and multi-value reads go through
 * headers.values, and entries builds a new map on each call.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import java.util.Locale
import java.util.TreeMap

class ResponseHeaders(private val headers: Headers) : Headers2 {
    override fun isCaseInsensitive(): Boolean {
        return true
    }

    fun getValues(name: String): List<String>? {
        val result = headers.values(name)
        // A missing name gives null rather than an empty list, so first() in get is only ever
        // called on a non-empty list.
        return if(result.isEmpty()) null else result
    }

    override operator fun get(name: String): String? = getValues(name)?.first()

    // Groups all header values by their lower-cased name
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // The case-insensitive order merges names that differ only by case. For example,
        // Content-Type and content-type end up under one key.
        val map = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for(i in 0 until headers.size) {
            // Keys are stored lower-cased, so entries returns names in lower case whatever case
            // the server sent.
            val key = headers.name(i).lowercase(Locale.US)
            val values = map.getOrPut(key) { ArrayList(2) }
            values += headers.value(i)
        }
        return map.entries
    }

    override fun forEach(body: (String, List<String>) -> Unit) =
        forEachEntry(body)
}
