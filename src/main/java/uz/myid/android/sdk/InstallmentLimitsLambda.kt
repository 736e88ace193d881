/*
 * Fetches a card's installment limits from the executor's repository, rebuilds the card state from
 * them and dispatches everything in one LimitsLoaded intent. A failed result dispatches nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.main.data.model.CardModel

/**
 * Loads the installment limits for a card and dispatches them together with the updated card.
 */
internal class InstallmentLimitsLambda(
    private val store: InstallmentMainExecutor,
    private val cardId: String,
    private val cardState: InstallmentMainState
) {
    suspend operator fun invoke() {
        val result = store.installmentRepository.getInstallmentLimits(cardId)
        if (result.isSuccess) {
            val resp: InstallmentLimitsResponse2 = result.getOrThrow()
            val defaultPeriod: Int? = resp.defaultPeriod
            // Null limits become an empty list for the card state, but the dispatched limits
            // resource below still holds null in that case.
            val limitEntries = resp.limits.orEmpty()
            val newCardState = store.buildCardState(
                defaultPeriod = defaultPeriod,
                limits = limitEntries.map { LimitItemMapper(it).map() }
            )

            // The back card is kept only when the current card state is a success resource holding
            // a CardModel; otherwise the merged card has a null back card.
            val existingCard = (cardState.installmentCard as? Resource.SuccessResource<*>)
                ?.value as CardModel?
            val merged = CardModel(
                newCardState,
                existingCard?.getBackCard()
            )

            store.dispatch(
                InstallmentMainIntentNo2.LimitsLoaded(
                    Resource.SuccessResource(resp.limits?.map { LimitItemMapper(it).map() }),
                    Resource.SuccessResource(resp.defaultPeriod),
                    Resource.SuccessResource(merged)
                )
            )
        }
    }
}
