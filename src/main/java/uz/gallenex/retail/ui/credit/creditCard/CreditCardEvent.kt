/*
 * One-off outcomes the credit card view model sends to its screen: a card offer, an order result,
 * a calculation or an error text.
 */
package uz.gallenex.retail.ui.credit.creditCard

import uz.gallenex.retail.ui.credit.model.CreditCalculateResponse
import uz.gallenex.retail.ui.credit.model.CreditCardResponse

sealed interface CreditCardEvent {
    data class CreditCardResult(val creditCard: CreditCardResponse): CreditCardEvent
    /**
     * Created with the default true once an order succeeds.
     */
    data class CreditCreateResult(val isSuccess: Boolean = true): CreditCardEvent
    data class CalcResult(val calcRes: CreditCalculateResponse): CreditCardEvent {
        val calcResult: CreditCalculateResponse get() = calcRes
    }
    data class ShowErrorMessage(val message: String): CreditCardEvent
}
