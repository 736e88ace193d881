/*
 * Zero-argument function that returns the source view's current value each time it is called.
 */
package uz.myid.android.sdk

class DefaultValueLambda(private val source: InputView2) : Function0<Any?> {

    override fun invoke(): Any? {
        return source.currentValue()
    }
}
