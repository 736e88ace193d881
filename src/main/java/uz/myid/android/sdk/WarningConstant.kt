package uz.myid.android.sdk

/** The warning dialog's answers (WarningDialogFragment), sent as its result's "action". */
object WarningConstant {
    const val WARNING_CANCEL = "WARNING_CANCEL"
    const val WARNING_CONFIRMATION = "WARNING_CONFIRMATION"
}
