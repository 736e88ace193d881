package uz.myid.android.sdk

/**
 * Waits for the cheque result and hands it to [onResult].
 */
internal suspend fun BorderState.ChequeSheetCollector(
    onResult: (ChequeResult) -> Unit
) {
    // Suspends until a cheque result arrives, then passes it on exactly once.
    val result = awaitResult()
    onResult(result)
}
