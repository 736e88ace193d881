/*
 * A one-argument function that ignores its input and always returns null; INSTANCE is a shared
 * arity-1 instance.
 */
package uz.myid.android.sdk

class NullReturningFunction2(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Any?, Any?> {

    companion object {
        @JvmField
        val INSTANCE: NullReturningFunction2 = NullReturningFunction2(1)
    }

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
