/*
 * Keeps an error bottom sheet's model, its dismiss and retry callbacks, its modifier and its flag
 * values. Each invoke then calls ErrorBottomSheetContent again with them and a given composer.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.hermes.history.model.ErrorBottomSheetModel

class ErrorBottomSheetComposable(
    private val model: ErrorBottomSheetModel,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val onRetry: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The composer's Int argument i is unused. The lowest bit of changed is set before
     * updateChangedFlags, and defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, i: Int) =
        ErrorBottomSheetContent(
            model,
            onDismiss,
            modifier,
            onRetry,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
}
