/*
 * A shared no-argument function object that does nothing when invoked.
 */
package uz.myid.android.sdk

object EmptyUnitFunction2 : () -> Unit {
    override fun invoke() = Unit
}
