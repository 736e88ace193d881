/*
 * A shared no-argument function object whose invoke does nothing and returns Unit.
 */
package uz.myid.android.sdk

object UnitSupplier2 : Lambda(0), Function0<Unit> {
    override fun invoke() {
    }
}
