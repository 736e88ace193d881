package uz.myid.android.sdk

// Starts the runner while the data is observed and schedules its cancellation when it is not
class ScopedJobRunner<T> : SourceMediator<T>() {

    /**
     * Null means nothing is started or cancelled.
     */
    var runner: MaybeRunState<T>? = null

    override fun onActive() {
        super.onActive()
        // Calls super first so the mediator's own sources are attached before the runner starts.
        runner?.maybeRun()
    }

    override fun onInactive() {
        super.onInactive()
        // Cancelling happens on every loss of observers, even one that lasts only a moment.
        runner?.cancel()
    }

    /**
     * Returns at once without waiting for anything.
     */
    suspend fun awaitRun() {
    }
}
