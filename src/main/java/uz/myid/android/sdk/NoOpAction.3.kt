package uz.myid.android.sdk

/**
 * Shared default that ignores scroll-end events.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
