/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package uz.myid.android.sdk

object NoOpCallback3 : Function0<Unit> {
    override fun invoke() = Unit
}
