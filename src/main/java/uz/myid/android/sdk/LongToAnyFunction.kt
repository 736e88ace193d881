/*
 * Adapts a lambda that takes a Long to Function1 by passing each value straight to it.
 */
package uz.myid.android.sdk

class LongToAnyFunction(val block: (Long) -> Any?) : Function1<Long, Any?> {

    override fun invoke(value: Long): Any? = block(value)
}
