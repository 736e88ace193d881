/*
 * Holds a value together with a hash taken earlier. verifyUnmutated throws IllegalStateException
 * when the value's current hashCode differs from that hash, and a null value counts as 0.
 */
package uz.myid.android.sdk

class ImmutableDataHolder<T>(val value: T, val hash: Int) : DataHolderBase<T>() {

    fun verifyUnmutated() {
        if ((value?.hashCode() ?: 0) != hash) {
            throw IllegalStateException(
                "Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString()
            )
        }
    }
}
