/*
 * Loads cards for an installment transfer. It first shows loading on both sides. On success it
 * picks the first unblocked installment card as the source, shows it with an empty destination,
 * fetches its limit in the background, and lists the other cards. On failure both sides become
 * empty.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard

@Suppress("UNCHECKED_CAST")
suspend fun InstallmentTransferExecutor.loadCards(transferState: TransferContractState) {
    sendEvent(MerchantEvent.FromToEvent(createWithDefaults(
        transferState.fromToModel, ScreenState5.LoadingState2, ScreenState5.LoadingState2,
    )))
    val receivedCards = (cardRepository as CardRepositoryImpl).getAnorCards()
    if (receivedCards !is Result2.Failure) {
        val cards = receivedCards as List<AbstractCard>
        val fetchedCards = cards.filterIsInstance<AnorInstallmentCard>()
        // If no installment card exists, or all of them are blocked, card is null and nothing here
        // replaces the loading state; only the card list effect is sent.
        val card = fetchedCards.firstOrNull { !it.isBlocked }
        val others = cards.filterNot { it is AnorInstallmentCard }
        if (card != null) {
            sendEvent(MerchantEvent.CardsFromToEvent(
                others, createWithDefaults(
                    transferState.fromToModel, FromToStates.cardState(card),
                    FromToStates.emptyState()), card))
            // The launch on scope lets this function return without waiting for the limit.
            scope.launch { getLimit(card.token) }
        }
        sendEffect(ScreenEffect.ShowCardList(CardListHolder(
            cards.filterNot { it is AnorInstallmentCard })))
    }
    if (receivedCards is Result2.Failure) {
        // The empty state built here replaces the loading state on screen after a failure.
        sendEvent(MerchantEvent.FromToEvent(createWithDefaults(transferState.fromToModel,
            FromToStates.emptyState(), FromToStates.emptyState())))
    }
}
