/*
 * Keeps the suspended state of CardsBigViewModel.changeCardPIN between its suspension points. The
 * fields hold the view model, the card and the latest result, and label records where work
 * continues.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel
import kotlin.coroutines.Continuation

@CoroutineDebugInfo(c = "uz.gallenex.retail.ui.main.fragments.cards.sub.cards_big.CardsBigViewModel", f = "CardsBigViewModel.kt", l = [203,
        208, 210, 218, 220], m = "changeCardPIN")
class ChangeCardPinContinuation(completion: Continuation<Any?>?, @JvmField val model: CardsBigViewModel) :
        ContinuationBase(completion) {
    @JvmField
    var viewModel: CardsBigViewModel? = null
    @JvmField
    var card: Card? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(obj: Any): Any? {
        this.result = obj
        // Sets the sign bit of label and then re-enters changeCardPIN with this object as its
        // continuation, so the call can tell a resume apart from a first call.
        this.label = label or Int.MIN_VALUE
        return CardsBigViewModel.changeCardPIN(null, this, null, model)
    }
}
