package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

/**
 * The user's transport (Atto) cards as the bank keeps them.
 */
class AttoCardsRepository(private val api: AttoCardApi) {
    /** The cards; none when the answer carries no list. */
    suspend fun getCards(): List<AttoCard> = api.getAttoCards().body()?.data.orEmpty()
}

/**
 * Emits the transport cards once; a read that fails emits nothing, so the shown list stays as it
 * was.
 */
class AttoCardsEmitter(private val repository: AttoCardsRepository) : suspend (FlowCollector<List<AttoCard>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AttoCard>>) {
        runCatching { repository.getCards() }.onSuccess { collector.emit(it) }
    }
}
