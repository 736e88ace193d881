/*
 * Sheet action with a single case, which asks for the SMS failure bottom sheet.
 */
package uz.myid.android.sdk

internal sealed interface SmsFailureSheetAction : SheetAction {
    data object ShowSmsFailureBottomSheet : SmsFailureSheetAction {
        override fun toString() = "ShowSmsFailureBottomSheet"
    }
}
