/*
 * Sealed interface whose only shown implementation wraps a single immutable Int.
 */
package uz.myid.android.sdk

sealed interface IntWrapperHolder {

    class IntWrapper(
        val value: Int,
    ) : IntWrapperHolder

}
