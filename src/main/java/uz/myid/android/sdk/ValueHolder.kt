/*
 * Immutable holder for one value whose type must extend HolderValue.
 */
package uz.myid.android.sdk

class ValueHolder<T : HolderValue>(
    val value: T
)
