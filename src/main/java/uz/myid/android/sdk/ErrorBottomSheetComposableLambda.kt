/*
 * Composable callback that ignores its int argument and renders ErrorBottomSheetBody with the
 * captured model, callbacks, modifier and defaults.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.sending.input.model.ErrorBottomSheetModel

class ErrorBottomSheetComposableLambda(
    private val model: ErrorBottomSheetModel,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val onRetry: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : Lambda(2), Function2<UiComposer?, Int, Unit> {
    override fun invoke(composer: UiComposer?, unused: Int) {
        // The lowest bit of changed is set before spreadBits, and the result is passed as the
        // body's change flags.
        val p = SdkHelpers.spreadBits(changed or 1)
        ErrorBottomSheetKt8.ErrorBottomSheetBody(model, onDismiss, modifier, onRetry, composer, p, defaultFlags)
    }
}
