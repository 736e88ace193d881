/*
 * Calls value.b() again on every invoke, with nothing cached.
 */
package uz.myid.android.sdk

class ValueSupplier(private val value: LT4<Any>) : Function0<Any?> {
    override fun invoke(): Any? {
        return value.b()
    }
}
