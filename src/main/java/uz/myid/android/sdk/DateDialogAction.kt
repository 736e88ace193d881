package uz.myid.android.sdk

/**
 * The three actions a date dialog can report.
 */
enum class DateDialogAction {
    CLOSE_DATE_DIALOG,
    CONFIRM_DATE_DIALOG,
    DISMISS_DATE_DIALOG
}
