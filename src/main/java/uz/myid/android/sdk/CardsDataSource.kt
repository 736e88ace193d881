package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.gallenex.legacy.card.api.base.AbstractCard

/** A load's outcome as the wallet pages read it: the data, the failure, or still loading. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: Throwable) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}

/**
 * The cards source that DI hands to the view models as their CardManager: the card manager's
 * cards (CardRepository2), plus the same stream in the Resource form that the wallet pages collect.
 */
open class CardsDataSource(private val cardManager: CardRepository2) : CardRepository2 by cardManager {

    /** Cached cards first unless force is set, then the fresh ones (getCardsState). */
    fun observeCards(force: Boolean): Flow<Resource<List<AbstractCard>>> =
        getCardsState(force).map { result ->
            when (result) {
                is Result3.Data -> Resource.Success(result.value)
                is Result3.Error -> Resource.Error(result.error)
                is Result3.Loading -> Resource.Loading
            }
        }
}

typealias CardManager = CardsDataSource
