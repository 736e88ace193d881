package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.ConfirmationArg
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.TransferEffect

/**
 * The T-Bank transfer screen's view model (TransferViewModel), as the screen calls it: the state, the one-off
 * effects, the amount, the paying card, the rate, the check and the confirmation that goes on to the SMS code.
 */
internal interface ConfirmationPresenter {
    val events: Channel<TransferEffect>
    val state: MutableStateFlow<TransferState>
    fun setAmount(amount: Double)
    fun showConfirmation(confirmationArg: ConfirmationArg) = launchOTP(confirmationArg)
    fun showError(currency: String)
    fun render(balanceHolder: Payable)
    fun initViewModel()
    fun loadRubExchange()
    fun showCurrencies()
    fun submit()
    fun launchOTP(arg: ConfirmationArg)

    fun onSourceSelected(payable: Payable) = render(payable)
    fun onScreenStarted() = initViewModel()
    fun onAmountChanged(text: CharSequence?) = setAmount(text?.toString()?.replace(" ", "")?.toDoubleOrNull() ?: 0.0)
    fun onCurrencyClick() = showCurrencies()
    fun onSubmitClick() = submit()

    /** The paying card is the first sum card (StateCollector); this version's view model has no step that picks another. */
    fun onCardClick() = Unit
    fun sideEffects(): Flow<TransferEffect> = events.receiveAsFlow()
}
