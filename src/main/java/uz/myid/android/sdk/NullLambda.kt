/*
 * Takes any single argument, ignores it, and always returns null.
 */
package uz.myid.android.sdk

internal object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
