/*
 * Wraps a Unit callback as a no-argument function that runs the callback and returns Unit.
 */
package uz.myid.android.sdk

class UnitCallbackLambda(val action: Function0<Unit>) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any  {
        action.invoke()
        return Unit
    }
}
