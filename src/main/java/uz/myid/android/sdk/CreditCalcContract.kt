/*
 * Declares what a credit calculator screen exposes: a state stream, a stream of one-off card
 * events, and calls to calculate, pick a range and submit an application.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.credit.creditCard.CreditCardEvent
import uz.gallenex.retail.ui.credit.model.CreditCalcRequest

interface CreditCalcContract {
    val state: Flow<CreditCalcState>
    val effects: Flow<CreditCardEvent>
    fun calculate(model: CreditCalcRequest)
    fun onRangeSelected(min: Int?, max: Int?)
    fun submitApplication(
        productId: Long?,
        productName: String?,
        amount: String?,
        term: Int?
    )
}
