/*
 * Builds a new list holding, in their original order, only the elements for which the supplied
 * predicate returns true.
 */
package uz.myid.android.sdk

class ListFilter3(
    private val predicate: (Any?) -> Boolean
) : kotlin.jvm.internal.Lambda<List<*>>(1), (List<*>) -> List<*> {
    override fun invoke(value: List<*>): List<*> {
        val list2 = ArrayList<Any?>()
        for (originalCurrency in value) {
            if (predicate.invoke(originalCurrency)) {
                list2.add(originalCurrency)
            }
        }
        return list2
    }
}
