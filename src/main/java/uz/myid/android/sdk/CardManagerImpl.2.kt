/*
 * Loads the user's cards from the network API and fetches each card's balance status in parallel.
 * It merges each status into the stored card entities and replaces the local card table with the
 * result. It then returns the cards sorted for display. Flow-based loading and the run action are
 * passed straight to cardBalanceManager. The Lazy API and DAO are only resolved on first use.
 */
package uz.myid.android.sdk

import dagger.Lazy
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.filter.card.CardFilter

internal class CardManagerImpl(
    private val api: Lazy<CardBalanceApi2>,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val dao: Lazy<CardDataSource>,
    private val cardBalanceManager: CardBalanceManagerImpl,
) : CardSource, SuspendAction by cardBalanceManager {

    private val cardMapper = CardMapper()
    private val balanceMapper = TransactionDtoMapper()

    init {
        lazy { SharedFlowFactory(cardBalanceManager) }
    }

    override suspend fun fresh(): CardLoadResult {
        return when (val balances = freshBalances()) {
            is Result2.Failure -> CardLoadResult.Failure(
                balances.exception,
                CardManagerImpl3FetcherSource("uz.gallenex.legacy.card.impl.api.API")
            )

            is Result2.Success -> {
                // The stored cards are replaced as a whole, delete then insert, and only after a
                // successful fetch. On failure the local table keeps its previous rows.
                dao.get().deleteAll()
                dao.get().insertAll(balances.value)
                // Cards are sorted by higher sortPriority first, and by larger amount on a tie.
                // For example, priorities 2 and 1 put the 2 first, while equal priorities with
                // amounts 500 and 100 put the 500 first.
                CardLoadResult.Success(
                    balances.value.map(cardMapper::invoke).sortedWith(TieBreakComparator(NameComparator())),
                    CardManagerImpl3FetcherSource("uz.gallenex.legacy.card.impl.api.API")
                )
            }
        }
    }

    /**
     * Reads only the locally stored cards, with no network call and no sorting.
     */
    internal suspend fun loadCards(): List<AbstractCard> {
        return dao.get().getAll()
            .map(cardMapper::invoke)
    }

    override fun loadCards(
        fresh: Boolean,
        filter: CardFilter3,
    ): Flow<List<AbstractCard>> {
        return cardBalanceManager.loadCards(fresh, filter)
    }

    override suspend fun getFilteredCards(filter: CardFilter): CardLoadResult {
        // Performs a full fresh load, so it also rewrites the local table, then applies the filter
        // to the result.
        return fresh().map(CardFilterMapper(filter))
    }

    override fun observeCards(filter: CardFilter) = Flow<CardLoadResult<List<AbstractCard>>>(
        source = invoke(),
        filter = filter,
    )

    override suspend fun run() = cardBalanceManager.run()

    override fun invoke(): WalletFlow {
        return WalletFlow(CardManagerSyncCoroutine2(this, true, null))
    }

    // Merges every card with the balance status reported for its token
    private suspend fun freshBalances(): Result2<List<CardEntity2>> {
        val dispatcher = coroutineDispatchers.io()
        // Both the card list request and the balance requests run on the IO dispatcher.
        return withContext(dispatcher) {
            // If the card list fails, that failure is returned as is and no balance requests are
            // made.
            val cards = when (val result = api.get().getCards()) {
                is Result2.Failure -> return@withContext result
                is Result2.Success -> result.value
            }

            val statuses = coroutineScope {
                // Sends one balance request per card concurrently. If any request throws, awaitAll
                // rethrows, and the exception leaves this method instead of becoming a Failure.
                cards.map { async { api.get().getCardBalance(it.token) } }.awaitAll()
            }

            // When several statuses share a token, only the first one is used below.
            val groupedByToken = statuses.groupBy { it.token }
            // The mapper can yield more than one entity per card, so flatMap flattens them before
            // merging.
            val balanceCard = cards.flatMap { balanceMapper(it) }
                .flatMap { entity ->
                    val dto = groupedByToken[entity.token]?.firstOrNull()
                    when {
                        // A card with no matching status is kept unchanged.
                        dto == null -> listOf(entity)
                        // One entity is made per account. isMapped follows active alone, treating
                        // null as true, whatever the status is.
                        !dto.accounts.isNullOrEmpty() ->                                             // multiple accounts
                            dto.accounts!!.map { account ->
                                entity.copy(
                                    isMapped = dto.active ?: true,
                                    contract = account.identifier ?: "",
                                    statusCode = account.statusCode,
                                    phone = dto.phoneNumber,
                                    balance = account.balance ?: 0L,
                                    status = dto.status,
                                )
                            }
                        else -> {                                                                    // single-account path
                            // A card is valid when active is true or null and the status is VALID
                            // or VALID_CARD. For example, active null with VALID_CARD keeps the
                            // reported balance, while active false forces balance 0 and copies the
                            // error message.
                            val isValid = ((dto.active ?: true) &&
                                    (dto.status == "VALID" || dto.status == "VALID_CARD"))
                            listOf(
                                entity.copy(
                                    isMapped = isValid,
                                    phone = dto.phoneNumber,
                                    balance = if (isValid) dto.balance ?: 0L else 0,
                                    status = dto.status,
                                    errorMessage = if (isValid) "" else dto.errorMessage ?: "",
                                )
                            )
                        }
                    }
                }
            Result2.Success(balanceCard)
        }
    }

    /**
     * Orders cards by descending sortPriority.
     */
    private class NameComparator : Comparator<AbstractCard> {
        override fun compare(o1: AbstractCard, o2: AbstractCard): Int =
            compareValues(o2.sortPriority(), o1.sortPriority())
    }

    private class TieBreakComparator(
        private val primary: Comparator<AbstractCard>
    ) : Comparator<AbstractCard> {
        override fun compare(o1: AbstractCard, o2: AbstractCard): Int {
            val cmp = primary.compare(o1, o2)
            // Only equal primary results fall back to comparing amounts, in descending order.
            return if (cmp == 0) compareValues(o2.amount.value, o1.amount.value) else cmp
        }
    }
}
