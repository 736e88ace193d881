package uz.myid.android.sdk

class ChequeVisibilityCoroutine(
    private val closeOnStart: Boolean,
    private val checker: Cancellable,
    private val visibleState: MutableValue<Boolean>,
) {
    // Either marks the state visible at once, or waits on the checker and clears it when no longer valid
    suspend fun execute() {
        // When true, the checker is never awaited.
        if (closeOnStart) {
            visibleState.value = true
        } else {
            checker.await()
            // A valid result leaves visibleState unchanged rather than setting it to true.
            if (checker.isValid.not()) {
                visibleState.value = false
            }
        }
    }
}
