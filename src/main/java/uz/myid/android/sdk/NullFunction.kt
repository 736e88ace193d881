/*
 * Singleton one-argument function that returns null for every input, null included.
 */
package uz.myid.android.sdk

object NullFunction : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = null
}
