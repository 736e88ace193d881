/*
 * Sends CreatePaymentEvent first, then hides the software keyboard if a controller exists, and
 * finally marks the host context invisible.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.SoftwareKeyboardController

class SheetHideAction(
    private val onEvent: (TransferEvent) -> Unit,
    private val bottomSheet: SoftwareKeyboardController?,
    private val hostContext: HostContext
) : () -> Unit {
    override fun invoke() {
        onEvent(TransferEvent.CreatePaymentEvent)
        bottomSheet?.hide()
        hostContext.setVisible(false)
    }
}
