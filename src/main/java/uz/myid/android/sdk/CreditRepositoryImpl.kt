/*
 * Supplies the installment flow with the user's cards from the card repository, filtered to
 * supported types, and passes credit creation requests to the credit API.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.supervisorScope
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.AbstractHumoCard
import uz.gallenex.legacy.card.api.models.AbstractUzCard

internal class CreditRepositoryImpl(
	private val cardManager: CardRepository2,
	private val creditApi: CreditApi
) : SdkMarker2 {
	/**
	 * Any exception from the card load, rethrown by await, is caught by runCatching and returned
	 * as a failed Result.
	 */
	suspend fun getCards(): Result<List<AbstractCard>> {
		return supervisorScope {
			runCatching {
				val filterResult = async {
					loadSupportedCards()
				}

				filterResult.await()
			}
		}
	}

	// Only UzCard and Humo cards are offered for installments
	private suspend fun loadSupportedCards(): List<AbstractCard> =
		cardManager
			.getCardsState(true)
			.filterNotNull()
			.first()
			.filter { card ->
				(card is AbstractUzCard || card is AbstractHumoCard)
			}

	/**
	 * Returns the API's Result as is.
	 */
	suspend fun createCredit(
		request: CreditCreateDataRequest
	): Result<CreditCreateDataResponse> = creditApi.create(
		request
	)
}
