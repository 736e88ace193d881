package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.moneysend.expect.model.Arguments.Commission

// The legacy money-send main view model's use cases (`legacy/moneysend/presenter/screens/main/MainViewModel`),
// written from its calls: no file holds them.

/** Looks a recipient card's owner up (the view model takes it and calls none of its members). */
class CardOwnerUseCase(private val repository: InputCardRepository) {
    suspend operator fun invoke(cardPan: String) = repository.checkCardOwner(cardPan)
}

/** The user's cards, null until the first list arrives. */
class AllCardsLiveDataUseCase(cardRepository: CardRepository2) {
    val state: Flow<List<AbstractCard>?> =
        cardRepository.getCardsState(false).map { (it as? Result3.Data)?.value }
}

/** Money send's commission tiers for the recipient's card; a refused answer is a failure with the bank's message. */
class CommissionUseCaseImpl(private val repository: MoneySendRepository, private val recipientPan: String) {
    suspend operator fun invoke(): Result<List<Commission>> = runCatching {
        val response = repository.getCommission(recipientPan)
        if (!response.success) throw IllegalStateException(response.message)
        response.data?.commissionPolicyList.orEmpty()
    }
}
