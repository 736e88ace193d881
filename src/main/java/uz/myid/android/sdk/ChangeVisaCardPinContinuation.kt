/*
 * Resumption state for CardsBigViewModel.changeVisaCardPin: when resumed, it stores the result and
 * calls that function again, passing itself and model.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel

class ChangeVisaCardPinContinuation(completion: Continuation<Any?>, val model: CardsBigViewModel) :
    InterceptedContinuation(completion) {
    var viewModel: CardsBigViewModel? = null
    var card: Card? = null
    var result: Any? = null
    /**
     * Suspension point to continue from, starting at zero.
     */
    var label = 0

    public override fun invokeSuspend(result: Any): Any {
        // Kept so the re-entered function can read its resumed value.
        this.result = result
        // The sign bit marks the call as a resumption of the suspended function.
        label = label or Int.MIN_VALUE
        return CardsBigViewModel.changeVisaCardPin(null, this, null, model)
    }
}
