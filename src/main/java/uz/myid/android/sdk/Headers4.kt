package uz.myid.android.sdk

/**
 * Read-only mapping from names to lists of string values.
 */
interface StringListMap {
    fun entries(): Set<Map.Entry<String, List<String>>>

    fun forEach(body: (String, List<String>) -> Unit) {
        for ((key, values) in entries()) {
            body(key, values)
        }
    }

    /**
     * When true, lookups by name ignore letter case.
     */
    val isCaseInsensitive: Boolean

    /**
     * Returns a single value for the name, or null when absent.
     */
    fun get(name: String): String?

    fun isEmpty(): Boolean
}
