/*
 * Serves the card list from a local database cache and a remote API, and replaces the cache on
 * each successful fetch. getCardsState emits cached cards first unless forced, then the fresh
 * result. fresh() fetches the DTOs, maps them to entities on the IO dispatcher, overwrites the
 * table and maps the entities to cards. Failures are returned as Result3.Error instead of being
 * thrown.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.withContext

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter

class CardManagerImpl(
    api: CardApiRef,
    dao: CardDaoRef,
    coroutineDispatchers: AppCoroutineDispatchers,
) : JustCardGetter {

    private val api: LazyRef<CardBalanceApi> = api
    private val dispatchers: CoroutineDispatchers = coroutineDispatchers
    private val dao: LazyRef<CardDao> = dao
    private val cardListMapper = CardInfoMapper()
    private val cardMapper = CardMapper2()

    override fun getCardsState(forceRefresh: Boolean): PaymentFlow<Result3<List<AbstractCard>>> =
        PaymentFlow {
            // Without forceRefresh, the cached list is emitted first with FetchState.Cache, so
            // collectors see data before the network answers.
            if (!forceRefresh) {
                emit(Result3.Data(loadCachedCards(), FetchState.Cache))
            }
            emit(fresh())
        }

    /**
     * Applies the predicate to the cards of the fresh result through Result3.map.
     */
    override suspend fun fresh(predicate: CardPredicate): Result3<List<AbstractCard>> =
        fresh().map { value -> value.filter { predicate.invoke(it) } }

    override fun filteredCards(forceRefresh: Boolean, filter: CardFilter): CardFlowCollectorHolder =
        CardFlowCollectorHolder(getCardsState(forceRefresh), filter)

    override suspend fun fresh(): Result3<List<AbstractCard>> =
        try {
            val responses = fetchCards()

            val freshCards = withContext(dispatchers.io()) {
                responses.map(cardListMapper::toEntity)
            }

            // deleteAll then insertAll replaces the cache rather than merging it. Both calls are
            // inside the try, so a database failure also becomes Result3.Error.
            dao.get().deleteAll()
            dao.get().insertAll(freshCards)

            Result3.Data(
                freshCards.map(cardMapper::toCard),
                FetchState.Remote("uz.gallenex.legacy.card.impl.api.API")
            )
        } catch (ex: Throwable) {
            Result3.Error(ex, FetchState.Remote("uz.gallenex.legacy.card.impl.api.API"))
        }

    /**
     * Null data gives an empty list, so fresh() then clears the cache and reports
     * success with no cards. A failed call throws.
     */
    suspend fun fetchCards(): List<CardDto> =
        api.get().getCards().data ?: emptyList()

    suspend fun loadCachedCards(): List<AbstractCard> =
        dao.get().getAll().map(cardMapper::toCard)
}
