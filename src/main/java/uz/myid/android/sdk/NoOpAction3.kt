/*
 * Action that does nothing when invoked and simply returns Unit.
 */
package uz.myid.android.sdk

internal object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
