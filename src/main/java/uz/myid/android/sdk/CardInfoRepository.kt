package uz.myid.android.sdk

/**
 * Loads one card's information by its id, for CardInfoUseCase.
 */
interface CardInfoRepository {
    suspend fun getCardInfo(id: String): Result<CardInfo>
}
