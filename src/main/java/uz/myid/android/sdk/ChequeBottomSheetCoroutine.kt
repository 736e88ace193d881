package uz.myid.android.sdk

/**
 * Waits for the result of the receiver and passes it to [onResult].
 */
suspend fun BorderState.notifyChequeResult(onResult: (ViewBoundsSource) -> Unit) {
    // Suspends until the result arrives; cancellation of the caller skips onResult.
    val result = awaitResult()
    onResult(result)
}
