package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import uz.gallenex.feature.astrasend.history.data.model.ReceivingChequeBottomSheetModel

class ReceivingChequeSheetLambda(
    val model: ReceivingChequeBottomSheetModel,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. The lowest bit of changed is set before
        // updateChangedFlags, so 0b0100 becomes 0b0101, and defaults passes through unchanged.
        ReceivingChequeComposables.ReceivingChequeContent(model,
                onDismiss,
                modifier,
                composer,
                updateChangedFlags(changed or 0b0001),
                defaults)
    }
}
