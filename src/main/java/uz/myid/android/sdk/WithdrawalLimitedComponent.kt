package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs

/**
 * What the withdrawal-limited sheet asks its hosts for: the sheet needs nothing but its arguments,
 * so a host serves it by implementing this marker.
 */
interface WithdrawalLimitedDeps : Deps

/** The withdrawal-limited sheet's component: it makes the sheet's view model. */
interface WithdrawalLimitedComponent {
    fun createViewModel(): WithdrawalLimitedViewModel
}

class WithdrawalLimitedComponentImpl(
    private val deps: WithdrawalLimitedDeps,
    private val args: WithdrawalLimitedArgs,
) : WithdrawalLimitedComponent {
    override fun createViewModel() = WithdrawalLimitedViewModel(args)
}

/** What the withdrawal-limited sheet tells its view model. */
sealed interface LimitedEvent {
    /** The sheet is shown: the wait before the bank may be called starts. */
    object Started : LimitedEvent

    /** The device has no dialer for the bank's number. */
    object CallUnavailable : LimitedEvent
}

/**
 * The withdrawal-limited sheet's state: the bank's title and text from the arguments, then a
 * count-down of [WithdrawalLimitedState.timer] seconds on the button, after which the button calls
 * the bank's number. The arguments carry no wait, so the button is ready at once.
 */
class WithdrawalLimitedViewModel(args: WithdrawalLimitedArgs) : Disposable() {

    private val mutableState = MutableStateFlow(
        WithdrawalLimitedState(
            title = args.title,
            body = args.body,
            phone = args.phone,
            timer = 0,
            buttonText = UiText.Text(TextContent(args.phone)),
            isButtonEnabled = false,
            isErrorDialogShown = false,
        )
    )
    val state: StateFlow<WithdrawalLimitedState> = mutableState

    fun accept(event: LimitedEvent) {
        when (event) {
            LimitedEvent.Started -> viewModelScope.launch {
                for (left in mutableState.value.timer downTo 1) {
                    mutableState.update { it.copy(buttonText = UiText.Text(TextContent(left.toString()))) }
                    delay(1000)
                }
                mutableState.update {
                    it.copy(buttonText = UiText.Text(TextContent(it.phone)), isButtonEnabled = true)
                }
            }

            LimitedEvent.CallUnavailable -> mutableState.update { it.copy(isErrorDialogShown = true) }
        }
    }
}
