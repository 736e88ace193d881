/*
 * Collects the latest values from an input scope and links them to a shown flag and to keyboard
 * focus. Each value sets shown to true when the collector is not enabled. On completion, shown is
 * reset to false, focus is requested through keyboardController and the software keyboard is shown
 * if one was given.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider

class OtpInputCollector(
    private val enabled: Boolean,
    private val shown: MutableValue<Boolean>,
    private val keyboardController: ViewModelProvider,
    private val dialog: SoftwareKeyboardController?,
) {

    suspend fun collect(scope: InputScope) {
        // Both handlers share the same shown instance, so the flag raised by values is the one
        // cleared on completion.
        collectLatestFlow(
            flow = scope,
            onValue = OtpFlagSetter(enabled, shown),
            block = null,
            onComplete = OtpCompletionHandler(
                keyboardController = keyboardController,
                dialog = dialog,
                shown = shown,
            ),
        )
    }

    private class OtpFlagSetter(
        private val enabled: Boolean,
        private val shown: MutableValue<Boolean>
    ) : (Offset) -> Unit {
        override fun invoke(value: Offset) {
            // When enabled is true, incoming values leave shown unchanged, and only completion
            // clears it.
            if (!enabled) {
                shown.setValue(true)
            }
        }
    }

    private class OtpCompletionHandler(
        private val keyboardController: ViewModelProvider,
        private val dialog: SoftwareKeyboardController?,
        private val shown: MutableValue<Boolean>
    ) : (Offset) -> Unit {
        override fun invoke(value: Offset) {
            // The flag is cleared before focus is requested and the keyboard appears; with a null
            // dialog, only focus is requested.
            shown.setValue(false)
            keyboardController.requestFocus()
            dialog?.show()
        }
    }
}
