/*
 * A singleton one-argument function that ignores its input and returns null.
 */
package uz.myid.android.sdk

object NullReturningFunction4 : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
