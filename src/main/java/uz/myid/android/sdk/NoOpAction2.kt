/*
 * Shared callback that does nothing when invoked.
 */
package uz.myid.android.sdk

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
