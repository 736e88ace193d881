/*
 * Function object that ignores its argument and always returns null.
 */
package uz.myid.android.sdk

object NullResultProvider: (Any?) -> Any?{
    override fun invoke(p1: Any?) = null
}
