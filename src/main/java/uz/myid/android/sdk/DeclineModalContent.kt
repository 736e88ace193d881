/*
 * Holds the decline modal's models and action callback as a function of Composer and Int, so the
 * bottom sheet content can be drawn later with a given composer.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.approved.form.ui.model.DeclineModalBottomSheetModel
import uz.gallenex.feature.credit.approved.form.ui.model.ModalLoadingStatusModel

class DeclineModalContent (
    val model: ModalLoadingStatusModel,
    val declineModel: DeclineModalBottomSheetModel,
    val onAction: (CreditApprovedFormAction) -> Unit,
    val changed: Int) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
                // p2 is ignored; the stored changed value, with its lowest bit forced on and
                // passed through spreadBits, goes in as the change flags.
                DeclineModalBottomSheetContent(
                model = model,
                declineModel = declineModel,
                onAction = onAction,
                composer = p1,
                changed = (changed or 1).spreadBits()
            )
    }
}
