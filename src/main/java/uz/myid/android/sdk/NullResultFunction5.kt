/*
 * A function that ignores its one argument and always returns null; instance is the shared copy.
 */
package uz.myid.android.sdk

class NullResultFunction5(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance = NullResultFunction5(1)
    }
}
