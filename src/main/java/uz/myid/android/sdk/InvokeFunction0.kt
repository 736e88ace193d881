/*
 * A shared single-argument function that casts its argument to a no-argument function, calls it
 * and returns Unit.
 */
package uz.myid.android.sdk

class InvokeFunction0(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(function: Any?): Any? {
        (function as Function0<*>).invoke()
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = InvokeFunction0(1)
    }
}
