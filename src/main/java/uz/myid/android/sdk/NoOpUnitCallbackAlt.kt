/*
 * Shared zero-argument callback whose invoke returns without doing anything.
 */
package uz.myid.android.sdk

object NoOpUnitCallbackAlt : Lambda(0), Function0<Unit> {
    override fun invoke() {
    }
}
