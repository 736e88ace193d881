/*
 * Watches deposit/withdraw UI state and transforms the card with the owner's display mode only
 * when a different non-null card arrives; a null card still resets the remembered one.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

class CardModelBinder(val owner: DepositWithdrawController) : ModelObserver {
    var currentCard: AbstractCard? = null

    override fun onModelChanged(model: Any) {
        val updatedCard = (model as DepositWithdrawUiState).card
        val previousCard = currentCard
        currentCard = updatedCard
        if ((updatedCard != previousCard) && (updatedCard != null)) {
            updatedCard.transform(PairFactory.DEFAULT, owner.cardDisplayMode)
        }
    }
}
