/*
 * Holder2 singleton that is always empty. It reports case-insensitive names, has no entries and
 * returns null from getAll for any name.
 */
package uz.myid.android.sdk

/**
 * an empty [Parameters] "singleton"
 */
object EmptyParameters : Holder2 {
    override val caseInsensitiveName: Boolean
        get() = true

    fun getAll(name: String): List<String>? = null

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    override fun isEmpty(): Boolean = true

    override fun forEach(body: (String, List<String>) -> Unit) {
        Headers4.HeadersIterationUtil.forEachEntry(this, body)
    }

    override fun toString(): String = "Parameters ${emptySet<Map.Entry<String, List<String>>>()}"

    /**
     * Equal to any Holder2 that reports itself empty, not only to this object.
     */
    override fun equals(other: Any?): Boolean = other is Holder2 && other.isEmpty()
}
