/*
 * After credits load, it hides the order screen's progress only when some credits exist, then
 * recomputes which cards are visible.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class TakenCreditsHandler2(
    val screen: CardsOrderFragment,
) : (TakenCreditsModel) -> Unit {
    override fun invoke(model: TakenCreditsModel) {
        // With an empty credit list the progress indicator is left as it was. The visibility
        // update still runs either way.
        if (model.getCreditList().size > 0) {
            screen.progressController.setVisible(false)
        }
        screen.updateAllCardsVisibility()
    }
}
