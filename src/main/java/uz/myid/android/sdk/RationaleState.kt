package uz.myid.android.sdk

/** A runtime permission's state as the camera permission handler checks it: granted, or denied with whether the system asks for a rationale. */
sealed interface RationaleState {
    data object Granted : RationaleState
    data class Denied(val shouldShowRationale: Boolean) : RationaleState
}

/** Called when a permission's rationale dialog is dismissed. */
interface DialogDismissListener {
    fun dismiss()
}
