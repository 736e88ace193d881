/*
 * Orders TransferEntry items by their key through compareValues, which ranks a null key before any
 * non-null key.
 */
package uz.myid.android.sdk

class ByValueComparator<T> : Comparator<TransferEntry<T>> {
    override fun compare(
        entry1: TransferEntry<T>,
        entry2: TransferEntry<T>
    ) = compareValues(entry1.key, entry2.key)
}
