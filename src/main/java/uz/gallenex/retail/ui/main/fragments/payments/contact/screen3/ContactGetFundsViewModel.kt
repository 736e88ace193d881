/*
 * Pays a contact transfer for the transaction id handed over by the previous screen. submit turns
 * loading on, calls the pay use case, emits a cheque or failure effect, turns loading off, then
 * tracks the outcome. The state and effect flows are created lazily on first access.
 */
package uz.gallenex.retail.ui.main.fragments.payments.contact.screen3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ContactGetFundsInitializer
import uz.myid.android.sdk.ContactResultEvent
import uz.myid.android.sdk.ContactGetFundsState
import uz.myid.android.sdk.ContactStateHolder
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.TransferContactPayParams
import uz.myid.android.sdk.TransferContactPayUseCase

class ContactGetFundsViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: AnalyticsManager,
    private val usecase: TransferContactPayUseCase
) : ViewModel(),
    ContactStateHolder {
    /**
     * Creation fails with IllegalArgumentException when the argument is missing.
     */
    val arg =
        savedStateHandle.get<ContactGetFundsContract.Arg>("contact.get_funds.argument.argument")
            ?: throw IllegalArgumentException("Argument not found")

    private val mutableState = lazy(ContactGetFundsInitializer(this))
    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * waits for active collectors.
     */
    private val effects = lazy { MutableSharedFlow<ContactGetFundsEffect>() }

    override val events: Flow<ContactGetFundsEffect>
        get() = effects.value
    override val state: Flow<ContactGetFundsState>
        get() = mutableState.value

    override fun submit() {
        viewModelScope.launch {
            val state = mutableState.value
            state.update { it.copyWithLoading(true) }
            val params = TransferContactPayParams(transactionId = arg.transactionId)
            val result = usecase.execute(params)
            val cheque = result.getOrNull()
            if (cheque != null) {
                effects.value.emit(ContactGetFundsEffect.LaunchCheque(cheque))
            } else {
                // No cheque is treated as a failure, so its exception is read.
                val throwable = result.exceptionOrNull()!!
                effects.value.emit(
                    ContactGetFundsEffect.LaunchFailure(
                        throwable.localizedMessage.orEmpty()
                    )
                )
                Logger.logErrorThrowable(throwable = throwable)
            }
            // Loading ends only after the effect emit returns, which can wait on collectors.
            state.update { it.copyWithLoading(false) }
            // The exception is null on success, so the event records either outcome.
            analyticsManager.track(event = ContactResultEvent(result.exceptionOrNull()))
        }
    }
}
