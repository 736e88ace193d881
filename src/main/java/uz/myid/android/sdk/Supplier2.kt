/*
 * Functional interface that yields a SuppliedValue each time getValue is called.
 */
package uz.myid.android.sdk

fun interface Supplier<T> {

    fun getValue(): SuppliedValue
}
