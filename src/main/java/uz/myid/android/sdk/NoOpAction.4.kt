package uz.myid.android.sdk

/**
 * Default click handler for the history card; invoking it has no effect.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
