/*
 * Loads the user's cards as a Result. getAnorCards runs filterUzCards inside runCatching, so any
 * exception becomes a failed Result. filterUzCards waits for the card manager's first data state
 * and keeps only UZS cards of the UzCard, Humo and MasterCard kinds.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractMasterCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard

class CardRepositoryImpl(
    @JvmField val cardManager: CardRepository2
) : CardRepository {

    override suspend fun getAnorCards(): Result<List<AbstractCard>> {
        return runCatching {
            coroutineScope {
                async {
                    filterUzCards(this@CardRepositoryImpl)
                }.await()
            }
        }
    }
}

suspend fun filterUzCards(repository: CardRepositoryImpl): List<AbstractCard> {
    // Suspends until the first Result3.Data emission and skips any other emission; if the flow
    // ends without one, first() throws NoSuchElementException, which getAnorCards returns as a
    // failure.
    val cards: List<AbstractCard> = repository.cardManager.getCardsState(true)
        .filterIsInstance<Result3.Data<List<AbstractCard>>>().map { it.value }.first()
    // Only UZS cards of the UzCard, Humo and MasterCard kinds
    return cards
        .filter { card ->
            (card.amount.currency.code == Currency.UZS.code) &&
                    (card is AbstractUzCard || card is AbstractHumoCard || card is AbstractMasterCard)
        }
}
