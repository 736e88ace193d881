/*
 * Holds one shared MutableScatterSet, created with initial capacity 0 and exposed as a static
 * field.
 */
package uz.myid.android.sdk

import androidx.collection.MutableScatterSet as SnapshotSet

object EmptyHolder {

    @JvmField
    val EmptyValue = SnapshotSet<Any>(0)

}
