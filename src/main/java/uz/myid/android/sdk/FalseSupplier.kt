/*
 * Shared zero-argument supplier whose result is always false.
 */
package uz.myid.android.sdk

internal object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
