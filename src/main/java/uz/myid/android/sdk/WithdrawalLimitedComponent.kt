package uz.myid.android.sdk

import kotlinx.coroutines.delay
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
    override fun createViewModel(): WithdrawalLimitedViewModel =
        WithdrawalLimitedStore(setOf(WithdrawalLimitedExecutor()), StoreFactory, args)
}

/** What the withdrawal-limited sheet tells its view model. */
sealed interface LimitedEvent {
    /** The sheet is shown: the wait before the bank may be called starts. */
    object Started : LimitedEvent

    /** The device has no dialer for the bank's number. */
    object CallUnavailable : LimitedEvent
}

/** The withdrawal-limited sheet's store ([WithdrawalLimitedStore]) as the sheet names it. */
interface WithdrawalLimitedStoreContract : Store3<WithdrawalLimitedIntent, WithdrawalLimitedState, Any>

typealias WithdrawalLimitedViewModel = WithdrawalLimitedStoreContract

typealias WithdrawalLimitedIntent = LimitedEvent

typealias WithdrawalLimitedMessage = AntifraudMessage

/** How [AntifraudReducer] changes the sheet's state. */
sealed interface AntifraudMessage {
    /** The button shows [text] (the seconds left). */
    class ShowText(val text: UiText) : AntifraudMessage

    /** The wait is over: the button calls the bank. */
    object CallBankButton : AntifraudMessage

    /** The device cannot call. */
    object ErrorDialog : AntifraudMessage
}

/**
 * The sheet's executor: once shown, the button counts down [WithdrawalLimitedState.timer] seconds
 * and then calls the bank; a device without a dialer gets the error dialog.
 */
class WithdrawalLimitedExecutor :
    BaseViewModel<WithdrawalLimitedIntent, Any, WithdrawalLimitedState, WithdrawalLimitedMessage, Any>() {

    override fun onIntent(intent: WithdrawalLimitedIntent) {
        when (intent) {
            LimitedEvent.Started -> scope.launch {
                for (left in state.timer downTo 1) {
                    sendAction(AntifraudMessage.ShowText(UiText(left.toString())))
                    delay(1000)
                }
                sendAction(AntifraudMessage.CallBankButton)
            }

            LimitedEvent.CallUnavailable -> sendAction(AntifraudMessage.ErrorDialog)
        }
    }
}
