/*
 * Suspends until the border state yields a sheet result, then passes that single result to the
 * callback.
 */
package uz.myid.android.sdk

internal class ChequeSheetCollector2(
    private val state: BorderState,
    private val result: (SheetResult) -> Unit,
) {

    suspend fun collect() {
        val sheetResult = state.awaitResult()
        result(sheetResult)
    }
}
