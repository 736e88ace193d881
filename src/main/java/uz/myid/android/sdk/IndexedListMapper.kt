/*
 * Treats the argument as an index into items and returns the mapper's result for that element.
 */
package uz.myid.android.sdk

internal class IndexedListMapper(
    private val items: List<Any?>,
    private val mapper: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // A non-number throws ClassCastException, and 2.9 becomes index 2. An index outside items
        // throws IndexOutOfBoundsException.
        return mapper.invoke(items[(p1 as Number).toInt()])
    }
}
