/*
 * Renders transfer options as a dialog whose outcome goes to the parent fragment's Listener.
 * Confirm and cancel each notify the listener and then dismiss. The divider action only dismisses.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.compose.runtime.Composable

class ConfirmationDialog(
    val flags: Int
) : BaseDiFragment() {

    var listener: Listener? = null

    @Composable
    override fun Content() {
        TransferOptions(
            showFilter = true,
            showCornerCircles = false,
            bottomSectionFlag = flags,
            bottomCloseCallback = {
                listener?.onConfirm()
                dismiss()
            },
            showDivider = { dismiss() },
            bottomDismiss = {
                listener?.onCancel()
                dismiss()
            }
        )
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is resolved on each attach and cleared on detach; if the parent is not a
        // Listener, callbacks are silently skipped.
        listener = parentFragment as? Listener
    }
    override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
