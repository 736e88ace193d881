/*
 * Renders the cheque to a bitmap, saves it to a Uri through the view model's context and
 * dispatches ShareCheque. Any exception is only printed, and nothing is dispatched.
 */
package uz.myid.android.sdk

class ShareChequeJob(
    private val cheque: ViewBoundsSource,
    private val executor: HistoryViewModel
) {
    suspend fun execute() {

        try {
            val bitmap = cheque.toBitmap()
            val uri = bitmap.saveToUri(
                executor.context
            )
            executor.dispatch(HermesHistoryMessage.ShareCheque(uri))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
