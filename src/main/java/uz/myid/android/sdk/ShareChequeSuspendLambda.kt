/*
 * Captures the view as a bitmap, saves it as a screenshot, and dispatches ChequeShared with the
 * resulting uri.
 */
package uz.myid.android.sdk

private suspend fun ViewBoundsSource.shareCheque(
    executor: SendMoneyViewModel
) {
    try {
        val bitmap = captureBitmap()
        val uri = bitmap.saveScreenshot(executor.context)
        // Reached only when both capture and save succeed.
        executor.dispatch(HistoryEvent.ChequeShared(uri))
    } catch (e: Exception) {
        // Sharing failures are silently ignored.
    }
}
