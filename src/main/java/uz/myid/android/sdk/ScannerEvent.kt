package uz.myid.android.sdk

/** What the QR payment main screen tells its store. */
sealed interface ScannerEvent {
    /** A tab of the screen was picked, by its index. */
    class CodeReceived(val code: Int) : ScannerEvent
    data object ExitScreen : ScannerEvent
    data object StartTimer : ScannerEvent
    data object CancelTimer : ScannerEvent
    class CardSelected(val card: AmountHolder) : ScannerEvent
    data object OnCardClicked : ScannerEvent
    /** The scanner read a code. */
    class ResultReceived(val result: String) : ScannerEvent
    data object OnErrorDialogDismiss : ScannerEvent
    data object StartScanningQrCode : ScannerEvent
}
