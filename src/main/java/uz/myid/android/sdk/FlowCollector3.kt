/*
 * An abstract sink that takes values either one at a time or all at once from an iterator.
 */
package uz.myid.android.sdk

abstract class FlowCollector3<T> {
    abstract suspend fun emit(value: Any?)
    abstract suspend fun emitAll(iterator: Iterator<T>)
}
