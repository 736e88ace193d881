package uz.myid.android.sdk

/**
 * Default for a click callback not supplied.
 */
object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // take no action
    }
}
