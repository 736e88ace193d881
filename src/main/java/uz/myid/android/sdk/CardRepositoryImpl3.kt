/*
 * Loads the user's cards from the remote API and turns them into list items carrying the given
 * balance state. The first call after the flag is unset uses getCards, and later calls use
 * syncCards. Results are narrowed to the tokens known to the local card store. A null result or
 * null data yields a single error item.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.feature.main.data.model.CardBrandModel

class CardRepositoryImpl3(
    private val restService: CardBalanceApi3,
    private val cardDao: ScreenCommandHandler,
    private val sharedPreferences: SharedPreferences
) : ListenerMarker2 {
    suspend fun getCards(balanceState: ViewState5): List<ListItem2> {
        // The flag defaults to true, so it reads as a first open until it is stored as false.
        val isFirstAppOpen = sharedPreferences.getBoolean("is_first_app_open", true)

        if (isFirstAppOpen) {
            // The flag is cleared before the request, so later calls use syncCards even when this
            // request fails.
            sharedPreferences.edit().putBoolean("is_first_app_open", false).apply()
        }

        val errorItem =
            listOf(ListItem2.CardListItem.ErrorCardItem(UnitLambda.instance))

        // A failed request leaves the response empty
        val response = (if (isFirstAppOpen) {
            restService.getCards()
        } else {
            restService.syncCards()
        }).getOrNull()

        // The tokens come from the local store; an empty store means every remote card is kept.
        val cards = cardDao.handleThird()
        val ids = cards.map { it.token }
        val result = (response?.data ?: return errorItem).let { data ->
            if (ids.isNotEmpty()) {
                data.filter { it.token in ids }
            } else {
                data
            }
        }.map {
            // A null or false active value both map to BLOCKED.
            val overlayType = if (it.active == true) {
                CardOverlayType.DEFAULT
            } else {
                CardOverlayType.BLOCKED
            }

            val brand = it.cardBrand

            // The display name falls back through name, username, issuing bank and brand, and
            // becomes an empty string if all are null.
            val name = it.name ?: it.username ?: it.cardIssuingBank ?: brand

            // The balance is divided by 100, so 12345 becomes 123.45.
            ListItem2.CardListItem.CardItem2(
                it.id,
                balanceState,
                name ?: "",
                it.currency ?: "",
                it.balance / 100.0,
                it.maskedPan,
                it.productType,
                overlayType,
                it.colors,
                CardBrandModel.getIconResIdOrNull(brand)
            )
        }
        return result
    }
}
