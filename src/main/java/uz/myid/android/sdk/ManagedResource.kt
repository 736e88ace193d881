/*
 * Contract for a non-null resource of type T with acquire, peek and cleanUp operations.
 */
package uz.myid.android.sdk

interface ManagedResource<T : Any> {
    fun acquire(): T
    fun peek(): T
    fun cleanUp(): Any?
}
