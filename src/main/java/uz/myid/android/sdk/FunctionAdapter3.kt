/*
 * Wraps a no-argument producer as a one-argument function that ignores its argument.
 */
package uz.myid.android.sdk

internal class FunctionAdapter(
    val producer: kotlin.Function0<Any>
) : kotlin.Function1<Any, Any> {

    override fun invoke(it: Any): Any {
        return producer()
    }
}
