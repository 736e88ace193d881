/*
 * Turns each ChequeAction reaching the cheque dialog into a UI side effect. Depending on the
 * action, it closes the dialog and passes the action on, shows a short toast or an error dialog,
 * opens the OFD dialog through navigation, or sends the OFD link to an outside viewer app.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import uz.myid.android.sdk.ExchangeRateFailureDialog
import uz.myid.android.sdk.Logger3

internal suspend fun ChequeDialog.ChequeInitDataCoroutine(action: ChequeAction) {
    when (action) {
        is ChequeAction.RepeatAction -> {
            dismiss()
            // This runs after dismiss, and the call is skipped when no receiver listener is set,
            // so in that case the repeat only closes the dialog.
            receiverListener?.onReceiverClick(action.arg)
        }
        is ChequeAction.EmptyAction -> {
            Toast.makeText(requireContext(), "Saved", Toast.LENGTH_SHORT).show()

        }
        is ChequeAction.ErrorAction -> {
            // Both Back and Retry only close the cheque dialog, and no retry is attempted from
            // here.
            ExchangeRateFailureDialog(
                requireContext(),
                action.message,
                onBackClick = { dismiss() },
                onRetryClick = { dismiss() }).show()
        }
        is ChequeAction.LaunchOfdDialogAction -> {
            Logger3.logInfo(action.ofdContent)
            navigation.get().showOfdDialog(parentFragmentManager, action.ofdContent)
        }
        is ChequeAction.LaunchOfdWebViewAction -> {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(action.ofdUrl)
            }
            startActivity(intent)
        }
    }
}
