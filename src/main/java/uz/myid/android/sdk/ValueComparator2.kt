/*
 * Orders FieldValueOption items by sortOrder. Any other element type throws ClassCastException.
 */
package uz.myid.android.sdk

import java.util.Comparator

class ValueComparator2<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as FieldValueOption).sortOrder, (o2 as FieldValueOption).sortOrder)
}
