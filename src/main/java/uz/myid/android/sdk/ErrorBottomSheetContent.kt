/*
 * Recomposition lambda that calls ErrorBottomSheet again with the captured model, callbacks,
 * modifier and flags.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel

class ErrorBottomSheetContent(
    val model: ErrorBottomSheetModel,
    val onDismiss: Function0<Unit>,
    val modifier: Modifier,
    val onConfirm: Function0<Unit>,
    val changedFlags: Int,
    val defaultsFlags: Int
) : Lambda(2), Function2<ComposeContext, Int, Unit> {

    override fun invoke(composer: ComposeContext, changed: Int) {
        // Sets bit 0 of the captured changed flags before spreading them; the changed argument
        // passed in is not used.
        val p = SdkHelpers.spreadBits(changedFlags or 1)
        ErrorBottomSheetKt.ErrorBottomSheet(
            model,
            onDismiss,
            modifier,
            onConfirm,
            composer,
            p,
            defaultsFlags
        )
    }
}
