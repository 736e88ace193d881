/*
 * Passes a card id to the repository and returns its Result unchanged.
 */
package uz.myid.android.sdk

class CardInfoUseCase(
    private val repository: CardInfoRepository,
) {
    suspend fun getInfo(id: String): Result<CardInfo> {
        return repository.getCardInfo(id)
    }
}
