/*
 * Shared function object that ignores its argument and always returns null.
 */
package uz.myid.android.sdk

object NullLambda3 : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
