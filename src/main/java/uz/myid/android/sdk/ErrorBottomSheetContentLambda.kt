/*
 * Wraps a call to the ErrorBottomSheetContent composable as a two-argument function object holding
 * the model, callbacks, modifier and flags. When invoked, it ignores its integer argument and
 * passes changedFlags, with the lowest bit set, through spreadBits.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import uz.gallenex.feature.astrasend.receiving.input.model.error.ErrorBottomSheetModel

class ErrorBottomSheetContentLambda(
    val model: ErrorBottomSheetModel,
    val onRetry: () -> Unit,
    val modifier: Modifier,
    val onClose: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        ErrorBottomSheetContent(
            model,
            onRetry,
            modifier,
            onClose,
            composer,
            spreadBits(changedFlags or 1),
            defaultFlags
        )
    }
}
