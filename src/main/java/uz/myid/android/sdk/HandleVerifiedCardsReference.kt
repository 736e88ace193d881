/*
 * Filters the local card list passed to invoke down to cards whose number appears among the
 * executor's verified cards, then emits them as idle items with the default icon. Both casts throw
 * if the argument or b_4 holds another type.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.add.card.model.CheckCardType
import uz.gallenex.legacy.card.api.base.AbstractCard

/**
 * Bound reference to the executor's handleVerifiedAndLocalCards: shows the local cards that are also verified.
 */
class HandleVerifiedCardsReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : GA1(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(cards: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val localCards = cards as List<AbstractCard>
        val executor = b_4 as MicroloanCheckCardExecutor
        // UZCARD cards are matched by their own number field
        val verifiedCards = executor.cards.map { if (it.type == "UZCARD") it.uzcardNumber else it.number }
        val items = localCards.map { it.extractCardDomain() }
            .filter {
                // UZCARD cards pass only while the resolved UzcardToggle state is enabled; every
                // other card system passes.
                if (it.cardType == CardSystem.UZCARD) (executor.featureConfig.resolve(UzcardToggle) as ToggleState).enabled
                else true
            }.filter { verifiedCards.contains(it.cardNumber) }
            .map {
                // Status is the name of the CheckCardType for the card system, and a missing owner
                // name becomes an empty string.
                val status = CheckCardType.getCheckCardType(it.cardType).name
                val ownerName = it.ownerName ?: ""
                executor.createCardItem(
                    it.cardId,
                    it.maskedCardNumber,
                    ownerName,
                    status,
                    true,
                    CardItemState.Idle,
                    CardIcon.Default,
                )
            }
        // The item list is sent even when it is empty, before showSelectedMyCards runs.
        executor.onAction(FeatureAction.ShowCards(items))
        executor.showSelectedMyCards()
        return Unit
    }
}
