/*
 * Serves lists of cards as flows read from the local card store, and on a refresh request starts a
 * background job that fetches cards from the API, keeps the eligible ones, requests balances per
 * card brand and writes the results back into the store. Collectors see the new balances through
 * the store's card stream, not directly from the job. The job field is shared state: a new fetch
 * starts only when no earlier job is active and the time check passes.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.common.card.manager.base.AbstractCard

internal class CardBalanceManagerImpl(
    private val api: LazyProvider<CardBalanceApi2>,
    private val dao: LazyProvider<CardDataSource>,
    private val coroutineDispatchers: CoroutineDispatchers
) : SuspendAction2 {

    /**
     * Holds the last refresh job, whose isActive state keeps a second refresh from starting while
     * one is running.
     */
    private var job: Job? = null
    private val mapper = CardMapper()
    private val responseMapper = CardResponseMapper()

    override fun streamCardsWithBalances(refresh: Boolean, filter: CardFilter3): Flow<List<AbstractCard>> {
        return if (refresh) {
            // Refresh only when the previous job has finished and at least 10 seconds have passed
            if (job?.isActive != true && System.currentTimeMillis() - InstallmentCardDetailsMapper.LAST_FETCH_TIME > 10_000L) {
                // Launched in a new scope on the io dispatcher, so the caller does not wait and
                // the flow below is returned at once.
                job = CoroutineScope(coroutineDispatchers.io()).launch {
                    // A failed fetch becomes an empty list, so nothing is saved in that case.
                    val cards = filterCards().getOrNull().orEmpty()
                    if (refresh) {
                        withContext(coroutineDispatchers.io()) {
                            // Each brand is saved in its own child coroutine, and withContext
                            // returns only after all of them finish; for example cards of brands
                            // A, A and B give two parallel balance requests.
                            cards.groupBy { it.cardBrand }.forEach { (brand, group) ->
                                launch { saveCardBalances(brand, group) }
                            }
                        }
                    } else {
                        coroutineScope {
                            cards.groupBy { it.cardBrand }.forEach { (brand, group) ->
                                launch { saveCardBalances(brand, group) }
                            }
                        }
                    }
                }
            }
            CardBalanceFlow(dao.get().cardsFlow(), this, filter)
        } else {
            CardStreamFlow(dao.get().cardsFlow(), this, filter)
        }
    }

    class CardStreamFlow(
        private val dbFlow: Flow<List<CardEntity2>>,
        private val outer: CardBalanceManagerImpl,
        private val filter: CardFilter3
    ) : Flow<List<AbstractCard>> {
        override suspend fun collect(collector: FlowCollector<List<AbstractCard>>) {
            dbFlow.collect(CardStreamCollector(collector, outer, filter))
        }
    }

    class CardStreamCollector(
        private val collector: FlowCollector<List<AbstractCard>>,
        private val outer: CardBalanceManagerImpl,
        private val filter: CardFilter3
    ) : FlowCollector<List<CardEntity2>> {
        override suspend fun emit(value: List<CardEntity2>) {
            // Maps every stored entity and then applies the filter, so an empty store or a filter
            // that rejects every card emits an empty list.
            val list = value.map { outer.mapper(it) }.filter { filter(it) }
            collector.emit(list)
        }
    }

    override suspend fun cardsWithoutBalance(): Result2<List<AbstractCard>> {
        val dbCards = dao.get().cardsWithoutBalance()
        // Stored cards without balance are returned when any exist; otherwise it falls back to the
        // API fetch, and a fetch failure is passed through as the result.
        return if (dbCards.isNotEmpty()) {
            Result2.success(dbCards.map { mapper(it) })
        } else {
            filterCards().map { it.map { c -> mapper(c) } }
        }
    }

    /**
     * Marks the brand as updating before the balance request and as finished after it, and only
     * then writes the updated cards.
     */
    internal suspend fun saveCardBalances(cardBrand: String, cards: List<CardEntity2>) {
        val dataSource = dao.get()
        dataSource.onBalanceUpdateStarted(cardBrand)
        val updated = cardBalances(cardBrand, cards)
        dataSource.onBalanceUpdateFinished(cardBrand)
        dataSource.updateCards(updated)
    }

    /**
     * On success each card of this brand is matched by token; missing fields default to inactive,
     * zero balance and empty message, and unmatched cards are reset the same way. On failure every
     * card of the brand gets the error message. Cards of other brands are dropped from the result.
     */
    suspend fun cardBalances(cardBrand: String, cards: List<CardEntity2>): List<CardEntity2> {
        val result = api.get().getBalancesAndStatuses(cardBrand)
        return result.fold(
            onSuccess = { resp ->
                cards.filter { it.cardBrand == cardBrand }.map { card ->
                    val valid = resp.find { it.token == card.token }
                    valid?.let {
                        card.copy(
                            active = it.active ?: false,
                            balance = it.balance ?: 0L,
                            errorMessage = it.errorMessage.orEmpty()
                        )
                    } ?: card.copy(active = false, balance = 0L, errorMessage = "")
                }
            },
            onFailure = { t ->
                cards.filter { it.cardBrand == cardBrand }.map { card ->
                    card.copy(active = false, balance = 0L, errorMessage = t.message.orEmpty())
                }
            }
        )
    }

    suspend fun fetchCards(): Result2<List<CardResponse>> = api.get().getCards()

    /**
     * Keeps cards with a balance above zero, product type DEBIT or INSTALLMENT, and a brand
     * accepted by CardSystem.isValidName; a null balance or product type fails its check, so a
     * debit card with balance 0 is dropped.
     */
    suspend fun filterCards(): Result2<List<CardEntity2>> = fetchCards().map { list ->
        list
            .filter { (it.balanceValue ?: 0L) > 0L }
            .filter { (it.productType ?: "") in listOf("DEBIT", "INSTALLMENT") }
            .filter { (it.cardBrand ?: "").let { name -> CardSystem.isValidName(name) } }
            .map { responseMapper.map(it) }
    }
}
