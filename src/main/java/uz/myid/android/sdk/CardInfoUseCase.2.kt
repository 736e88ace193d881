package uz.myid.android.sdk

/**
 * Resolves the API from the provider on every call rather than caching it.
 */
class CardInfoUseCase(private val provider: InstallmentCardApiProvider) {

    suspend fun getInfo(cardNumber: String): Result<CardInfo> {
        val api = provider.get()
        return api.getCardInfo(cardNumber)
    }
}
