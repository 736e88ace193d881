/*
 * Function object that returns the same captured value, possibly null, on every call.
 */
package uz.myid.android.sdk

internal class ConstantSupplier(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? = value
}
