/*
 * Restart lambda that calls ErrorBottomSheetContent again with the arguments it captured. It
 * ignores the incoming changed value and passes the captured changed flags with the low bit set,
 * spread by ComposerRestartHelper, along with the captured default flags.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.upt.history.model.ErrorBottomSheetModel

class ErrorBottomSheetComposable2(
    private val model: ErrorBottomSheetModel,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val updatedFlags = ComposerRestartHelper.spreadBits(changedFlags or 1)
        val defaults = defaultFlags
        ErrorBottomSheetContent(model, onRetry, modifier, onDismiss, composer, updatedFlags, defaults)
    }
}
