package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

class TakenCreditsHandler2(
    val screen: CardsOrderFragment,
) : (TakenCreditsModel) -> Unit {
    override fun invoke(model: TakenCreditsModel) {
        // The progress indicator is hidden only when at least one credit arrives; card visibility
        // is refreshed either way.
        if (model.creditList.size > 0) {
            screen.rassrockiVisible.set(false)
        }
        screen.updateAllCardsVisibility()
    }
}
