/*
 * Orders MyHomeListItem values by the string form of their name; other types fail the cast.
 */
package uz.myid.android.sdk

class FieldComparator<T> : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        val v1 = (a as MyHomeListItem).name.toString()
        val v2 = (b as MyHomeListItem).name.toString()
        return ComparisonUtils.compareValues(v1, v2)
    }
}
