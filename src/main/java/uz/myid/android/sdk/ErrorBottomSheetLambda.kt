/*
 * Wraps the error bottom-sheet content call as a function of composer and flags, replaying the
 * captured model, dismiss and retry callbacks, modifier and change masks.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.country.model.ErrorBottomSheetModel

class ErrorBottomSheetLambda(
    val model: ErrorBottomSheetModel,
    val onDismiss: () -> Unit,
    val modifier: androidx.compose.ui.d,
    val onRetry: () -> Unit,
    val changed: Int,
    val changedDefault: Int
) : Lambda(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit of the captured changed mask is set before spreading, and the invoke
        // flags are ignored.
        val p = SdkHelpers.spreadBits(changed or 1)
        ErrorBottomSheetContent(this.model, this.onDismiss, this.modifier, this.onRetry, composer, p, this.changedDefault)
    }
}
