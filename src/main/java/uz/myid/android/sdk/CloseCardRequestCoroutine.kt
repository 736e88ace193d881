package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.fragments.cards.model.CloseCard
import uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel

/**
 * Sends a Humo or Mastercard card's closing request; as with the other cards' closing, a success
 * shows the "sent for closure" sheet and a failure its message.
 */
class CloseCardRequestCoroutine(
    private val viewModel: CardsBigViewModel,
    private val card: CloseCard,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val response = viewModel.cardsRepository.requestCloseHumoMasterCard(card)) {
            is ApiSuccess2 -> viewModel.effects.send(NoOpConfig)
            is ApiCommonError -> viewModel.effects.send(CloseCardError(response.errorMessage))
            else -> viewModel.effects.send(CloseCardError(null))
        }
    }
}
