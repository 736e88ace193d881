/*
 * Loads the cards and picks one active card, then either selects it and starts code generation or
 * routes to adding a card; a failed load shows a generic error text.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.feature.qrpayment.main.data.mapper.model.toCell
import uz.anormobile.retail.R

suspend fun QrPaymentMainExecutor.fetchCards() {

    val result = cardManager.loadCards().map(FirstActiveCardSelector)

    when (result) {
        is CardLoadResult.Success -> {
            val card = result.value
            if (card != null) {

                // Launched and not awaited, so emitting CardSelected below does not wait for code
                // generation.
                viewModelScope.launch {
                    generateCodes(card.id)
                }
                emitEvent(QrPaymentEvent.CardSelected(card, card.toCell()))
            } else {
                emitScreenEvent(ScreenEvent.OpenAddCardScreen)
            }
        }

        is CardLoadResult.Failure -> {
            val text =
                resourceManager.getString(R.string.common_an_error_occurred_text)
            emitScreenEvent(ScreenEvent.TextScreen(text))
        }
    }
    // Reached after every branch, clearing checkJob whatever the result.
    checkJob = null
}
