package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** Closes the dialog (its close icon). */
    fun close() = dismiss()
}
