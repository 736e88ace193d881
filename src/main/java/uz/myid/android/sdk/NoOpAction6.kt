/*
 * Shared singleton no-argument function that does nothing when invoked.
 */
package uz.myid.android.sdk

object NoOpAction6 : Function0<Unit> {
    override fun invoke() {
        // No operation
    }
}
