package uz.myid.android.sdk

/**
 * Runs [onFailure] only while [guard] is not yet settled; the received throwable is ignored.
 */
class ConditionalCallback(
    private val guard: Cancellable,
    private val onFailure: Function0<Unit>,
) : Function1<Throwable?, Unit> {
    /**
     * The throwable is never read, so every failure cause, null included, gets the same handling.
     */
    override fun invoke(e: Throwable?) {
        if (!guard.isSettled()) {
            onFailure.invoke()
        }
    }
}
