package uz.myid.android.sdk

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs.
 */
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {
    /** Closes the dialog (its close icon). */
    fun close() = dismiss()
}
