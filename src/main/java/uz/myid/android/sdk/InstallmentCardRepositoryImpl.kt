package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard

/** The transfers main screen's data: the installment card and the installment issues (credit history). */
interface InstallmentCardRepository {
    suspend fun getInstallmentCard(): AnorInstallmentCard?

    suspend fun loadCardPage(size: Int, page: Int, visible: Int): Result<List<CreditHistoryResponse?>>
}

/** [InstallmentCardRepository] over the transfer API, which also serves the recipient lists ([service]). */
class InstallmentCardRepositoryImpl(
    val service: TransferApi,
    private val cardRepository: CardRepository2,
) : InstallmentCardRepository {

    /** The user's installment card among the cards, or null. */
    override suspend fun getInstallmentCard(): AnorInstallmentCard? =
        (cardRepository.getCards() as? Result3.Data)?.value?.filterIsInstance<AnorInstallmentCard>()?.firstOrNull()

    /** A page of the credit history entries of the given visibility, whatever their status. */
    override suspend fun loadCardPage(size: Int, page: Int, visible: Int): Result<List<CreditHistoryResponse?>> =
        service.getCreditHistory(page, size, visible, null)
}
