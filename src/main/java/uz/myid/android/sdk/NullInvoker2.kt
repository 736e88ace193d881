/*
 * A one-argument function that ignores its input and always returns null.
 */
package uz.myid.android.sdk

object NullInvoker2 : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? { return null }
}
