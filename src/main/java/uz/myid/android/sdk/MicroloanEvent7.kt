/*
 * Sealed set of events for the microloan flow, so a when over them can be exhaustive. Object
 * events carry no data. ApproveMicroloan, ConfirmMicroloanClick and OpenPdfViewer carry the values
 * a handler needs, and every ConfirmMicroloanClick field defaults to null.
 */
package uz.myid.android.sdk

sealed interface MicroloanEvent7 {
    data class ApproveMicroloan(val hashcode: String?) : MicroloanEvent7
    data object DismissApproveMicroloanErrorDialog : MicroloanEvent7
    data object DismissBottomSheetRequest : MicroloanEvent7
    data object OpenApproveMicroloanErrorDialog : MicroloanEvent7
    data object DownloadSuccessFile : MicroloanEvent7
    data object DownloadFailureFile : MicroloanEvent7
    data object ExitScreen : MicroloanEvent7
    data object CheckBoxClick : MicroloanEvent7
    data object DownloadGraphicPayments : MicroloanEvent7
    /**
     * Data-class equality makes two confirms with the same four values equal.
     */
    data class ConfirmMicroloanClick(
        val monthlyAmount: Long? = null,
        val term: String? = null,
        val rate: String? = null,
        val day: String? = null
    ): MicroloanEvent7
    data object GetCreditDetails : MicroloanEvent7
    data object BottomSheetContinueClick : MicroloanEvent7
    /**
     * The only event with a required non-null value.
     */
    data class OpenPdfViewer(val url: String) : MicroloanEvent7
    data object DownloadFailed : MicroloanEvent7
    data object VerificationComplete : MicroloanEvent7
    data object FailVerification : MicroloanEvent7
}
