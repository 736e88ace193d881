/*
 * A singleton no-argument function that does nothing and returns Unit.
 */
package uz.myid.android.sdk

object EmptyUnitFunction : Function0<Unit>{
    override fun invoke() = Unit
}
