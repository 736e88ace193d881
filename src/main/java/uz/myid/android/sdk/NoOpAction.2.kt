package uz.myid.android.sdk

/**
 * A shared action that does nothing, used as a default callback.
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
