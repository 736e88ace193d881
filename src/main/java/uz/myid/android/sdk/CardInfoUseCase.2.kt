/*
 * Looks up a card's owner, obtaining the API from the provider on every call.
 */
package uz.myid.android.sdk

class CardInfoUseCase(private val provider: ScreenProvider) {

    suspend fun getCardInfo(cardNumber: String): Result<CardOwnerInfo> {
        val api = provider.provide()
        return api.getCardInfo(cardNumber)
    }
}
