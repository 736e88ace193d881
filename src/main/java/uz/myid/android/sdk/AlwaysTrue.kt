/*
 * A no-argument predicate that returns true on every call.
 */
package uz.myid.android.sdk

object AlwaysTrue : () -> Boolean {
    override fun invoke(): (Boolean) = true
}
