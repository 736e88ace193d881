/*
 * A string callback that ignores its argument and does nothing.
 */
package uz.myid.android.sdk

object IgnoreStringAction : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
