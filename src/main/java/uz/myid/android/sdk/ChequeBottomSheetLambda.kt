/*
 * Wraps the cheque bottom-sheet content call as a function of composer and flags, replaying the
 * captured model, modifier, dismiss callback and change masks.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.history.model.ChequeBottomSheetModel

class ChequeBottomSheetLambda(
    val model: ChequeBottomSheetModel,
    val modifier: androidx.compose.ui.d,
    val onDismiss: () -> Unit,
    val changed: Int,
    val changedDefault: Int
) : Lambda(2), Function2<Composer, Int, Unit>  {
    override fun invoke(composer: Composer, flags: Int) {
        // The captured changed mask gets its lowest bit set before spreading, and the flags
        // argument to invoke is not used.
        val p = SdkHelpers.spreadBits(changed or 1)
        ChequeContent( model, modifier, onDismiss, composer, p, changedDefault)
    }
}
