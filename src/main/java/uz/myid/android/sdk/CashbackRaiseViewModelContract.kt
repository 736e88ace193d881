package uz.myid.android.sdk

import kotlinx.coroutines.Job
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.Effect
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.Recommendation

/** What the cashback raise view model does for its store: the transfer, the amount, the receiver and the recommendation. */
interface CashbackRaiseContract : StateContainerOwner<CashbackState, Effect> {
    fun invokeTransaction(amount: Double): Job
    fun loadInitialData()
    fun updateReceiver(balanceHolder: Payable): Job
    fun updateAmount(amount: Double): Job
    fun setRecommendation(recommendation: Recommendation): Job
}

/** What the cashback raise screen calls on its view model. */
interface CashbackRaiseViewModelContract : CashbackRaiseContract {
    /** The receiver row was tapped: the screen is asked to open the card picker. */
    fun onCardSelectionClicked()

    /** Sends the amount last entered. */
    fun onSendClicked()

    fun onAmountChanged(amount: Double)

    /** The picked card or wallet becomes the transfer's source. */
    fun selectSource(source: Payable)
}
