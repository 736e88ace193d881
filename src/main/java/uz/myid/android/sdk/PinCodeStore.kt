package uz.myid.android.sdk

import kotlinx.coroutines.launch

/**
 * The PIN screen's state. A user who has no PIN yet creates one ([showHeader]: the header with the
 * step, and the PIN typed twice); a registered user enters theirs.
 */
data class PinState(
    val showHeader: Boolean,
    /** The title of the sign-in step, shown in the header. */
    val regStatusStep: TextResource,
    /** The first entry of a new PIN is complete, so the repeat is asked for. */
    val isConfirmPin: Boolean = false,
    val pinLoading: Boolean = false,
    /** The error shown under the PIN. */
    val pinCode: String? = null,
)

/** What the PIN screen's view sends, in the order of PinCodeView's callbacks. */
sealed interface PinCodeAction {
    data object BackClick : PinCodeAction

    /** The PIN is entered (and, when created, repeated the same). */
    class PinChanged(val pin: String) : PinCodeAction

    /** Whether the first entry of a new PIN is complete. */
    class InputStateChanged(val firstEntered: Boolean) : PinCodeAction

    /** The typed digits changed. */
    class PinCompleted(val text: String) : PinCodeAction

    /** The repeat of a new PIN did not match. */
    data object ActionClick : PinCodeAction

    /** An error reported from elsewhere in the app. */
    class Event(val value: String) : PinCodeAction
}

/** The reducer's messages. */
sealed interface PinMessage {
    class ConfirmStep(val isConfirmPin: Boolean) : PinMessage

    class Loading(val loading: Boolean) : PinMessage

    class Error(val message: String?) : PinMessage
}

object PinReducer : Reducer<PinState, Any> {
    override fun reduce(state: PinState, message: Any): PinState = when (message) {
        is PinMessage.ConfirmStep -> state.copy(isConfirmPin = message.isConfirmPin)
        is PinMessage.Loading -> state.copy(pinLoading = message.loading)
        is PinMessage.Error -> state.copy(pinCode = message.message)
        else -> state
    }
}

/**
 * Saves a new PIN, then signs in with the PIN (the repository checks it against the saved one). A
 * new PIN goes on to the biometric-access offer, an entered one straight to the main screen; the
 * bank's -2 (another device) opens the phone screen, as on the code word screen.
 */
class PinCodeExecutor(
    private val authRepository: RemoteDataSource,
    private val creating: Boolean,
) : StoreExecutor<PinCodeAction, Nothing, PinNavigation, PinState>() {

    override fun handleIntent(intent: PinCodeAction) {
        when (intent) {
            PinCodeAction.BackClick -> sendEffect(PinNavigation.ExitScreen)
            // The view reports this on every change, so only a change of step counts.
            is PinCodeAction.InputStateChanged -> if (creating && intent.firstEntered != currentState.isConfirmPin) {
                sendEvent(PinMessage.ConfirmStep(intent.firstEntered))
                if (intent.firstEntered) sendEffect(PinNavigation.MainPinConfirmed)
            }
            is PinCodeAction.PinCompleted -> if (currentState.pinCode != null) sendEvent(PinMessage.Error(null))
            is PinCodeAction.Event -> sendEvent(PinMessage.Error(intent.value))
            is PinCodeAction.PinChanged -> viewModelScope.launch { signIn(intent.pin) }
            PinCodeAction.ActionClick -> Unit
        }
    }

    private suspend fun signIn(pin: String) {
        sendEvent(PinMessage.Loading(true))
        if (creating) authRepository.setToken(pin)
        authRepository.saveOptional(pin, null).fold(
            onSuccess = { result ->
                when {
                    result.statusCode == 0 && creating -> sendEffect(PinNavigation.OpenBiometricAccessScreen)
                    result.statusCode == 0 -> sendEffect(PinNavigation.OpenMainActivity)
                    result.statusCode == -2 -> sendEffect(PinNavigation.OpenPhoneScreen(result.phone))
                }
            },
            onFailure = { sendEvent(PinMessage.Error(it.message)) },
        )
        sendEvent(PinMessage.Loading(false))
    }
}

class PinCodeStore(executor: PinCodeExecutor, storeFactory: StoreFactory, initialState: PinState, observer: AnalyticsHandler) :
    Store3<PinCodeAction, PinState, PinNavigation> by storeFactory.createStore(
        initialState = initialState,
        executorFactory = { executor },
        observers = setOf(observer),
        reducer = PinReducer,
    )
