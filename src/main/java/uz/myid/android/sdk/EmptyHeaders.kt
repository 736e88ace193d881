/*
 * Implements Headers with no values: each lookup by name gives null, entries come from
 * EmptyHeaderMap, and iteration is delegated to HeadersIterationUtil.
 */
package uz.myid.android.sdk

object EmptyHeaders : Headers {
    override fun get(name: String): String? {
        // valuesOf always returns null, so the safe call makes get return null for every name.
        return valuesOf(name)?.firstOrNull()
    }

    fun valuesOf(name: String): List<String>? {
        return null
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return EmptyHeaderMap.entrySet
    }

    override fun hasDuplicateNames(): Boolean {
        return true
    }

    override fun forEach(body: (name: String, values: List<String>) -> Unit) {
        HeadersIterationUtil.forEachEntry(this, body)
    }

    override fun toString() = "Headers ${EmptyHeaderMap.entrySet}"
}
