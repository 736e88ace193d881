/*
 * Restartable Compose lambda that calls ChequeSheetBody again with its captured model, callbacks
 * and modifier. It first ORs 1 into the stored changed bits and then spreads them.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.hermes.history.model.ChequeBottomSheetModel

internal class ChequeBottomSheetContent(
    private val model: ChequeBottomSheetModel,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val modifier: androidx.compose.ui.d,
    private val changedBits: Int,
    private val changedBits2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val i = changedBits or 1
        ChequeSheetBody(model, onDismiss, onConfirm, modifier, composer, ComposerRestartHelper.spreadBits(i), changedBits2)
    }
}
