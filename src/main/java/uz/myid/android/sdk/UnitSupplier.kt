/*
 * Singleton no-op Function0: invoking it does nothing and returns Unit.
 */
package uz.myid.android.sdk

object UnitSupplier : Function0<Unit> {

    override fun invoke() {

    }
}
