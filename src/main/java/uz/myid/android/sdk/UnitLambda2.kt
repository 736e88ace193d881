/*
 * Takes no arguments, does nothing and returns Unit.
 */
package uz.myid.android.sdk

internal object UnitLambda2 : Function0<Unit> {
    override fun invoke() {
    }
}
