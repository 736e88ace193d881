/*
 * Recomposition callback that calls ProcessRequestContent again with the captured model and
 * dismiss handler, passing the stored changed flags with bit 0 set through updateChangedFlags.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.ProcessRequestBottomSheetModel

class ProcessRequestBottomSheetLambda(val model: ProcessRequestBottomSheetModel, val onDismiss: (() -> Unit)?, val changed: Int) :
        Lambda(2),
        Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        ProcessRequestContent(model, onDismiss, p1, updateChangedFlags(changed or 0b0001))
    }
}
