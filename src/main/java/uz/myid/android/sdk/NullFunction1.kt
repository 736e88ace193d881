/*
 * A single shared function that ignores its argument and always returns null.
 */
package uz.myid.android.sdk

object NullFunction1 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
