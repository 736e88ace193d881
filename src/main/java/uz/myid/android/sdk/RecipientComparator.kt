/*
 * Orders recipients by ascending sortKey, and compareValues places null keys before all non-null
 * ones.
 */
package uz.myid.android.sdk

internal class RecipientComparator : Comparator<Recipient3> {
    override fun compare(o1: Recipient3, o2: Recipient3): Int = compareValues(o1.sortKey, o2.sortKey)

}
