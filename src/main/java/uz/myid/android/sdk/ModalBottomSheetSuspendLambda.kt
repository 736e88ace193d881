package uz.myid.android.sdk

/**
 * Shows the sheet and returns; it doesn't wait for any state change.
 */
suspend fun Cancellable.awaitSheetState() {
    show()
}
