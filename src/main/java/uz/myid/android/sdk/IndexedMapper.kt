/*
 * Turns an index into transform(items[index]); an out-of-range index throws from the list lookup.
 */
package uz.myid.android.sdk

class IndexedMapper(
    private val items: List<Any?>,
    private val transform: (@JvmSuppressWildcards Any?) -> Any?
) : (@JvmSuppressWildcards Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return transform(items[p1])
    }
}
