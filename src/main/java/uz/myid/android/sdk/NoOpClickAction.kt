package uz.myid.android.sdk

/**
 * Default for the button click when none is supplied.
 */
object NoOpClickAction : Function0<Unit> {
    override fun invoke() {
        // take no action
    }
}
