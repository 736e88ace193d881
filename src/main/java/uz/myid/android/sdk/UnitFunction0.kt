/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package uz.myid.android.sdk

object UnitFunction0 : () -> Unit {
    override fun invoke() {
    }
}
