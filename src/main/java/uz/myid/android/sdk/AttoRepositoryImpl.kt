/*
 * Wraps the cards fetch in a cold flow that emits the unwrapped result, or logs the failure and
 * rethrows it to the collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.flow

class AttoRepositoryImpl(
    private val repository: CardsRepository
) {
    fun loadCards() = flow {
        ResponseHandler.unwrapResponse { repository.getCards() }
            .onSuccess { emit(it) }
            .onFailure {
                Logger3.composite.logErrorThrowable(it)
                throw it
            }
    }
}
