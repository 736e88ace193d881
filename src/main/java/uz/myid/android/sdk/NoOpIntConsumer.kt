/*
 * Shared Int callback that does nothing, the scroll-level default.
 */
package uz.myid.android.sdk

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(position: Int) = Unit
}
