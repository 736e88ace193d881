package uz.myid.android.sdk

import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the code screen ([OtpConfirmationFragment]) shows: the header, the title and the number the
 * code went to, the code typed so far, its error, the countdown to a new code and the resend button.
 */
data class OtpConfirmationState(
    val pageHeaderType: PageHeaderType,
    val title: TextResource,
    val subtitle: String,
    val pinLength: Int,
    val resendSeconds: Int,
    val code: String = "",
    val isCodeEnabled: Boolean = true,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val bottomText: TextResource? = null,
    val showResend: Boolean = false,
) {
    val codeLength: Int get() = pinLength
}

/** Applies the code screen's [OtpConfirmationEvent]s to its state. */
object OtpConfirmationReducer : Reducer<OtpConfirmationState, Any> {
    override fun reduce(state: OtpConfirmationState, message: Any) = when (message) {
        // A whole code is being checked: the entry waits for the answer.
        is OtpConfirmationEvent.ValueWithFlagEvent ->
            state.copy(code = message.value, errorMessage = null, isLoading = message.flag, isCodeEnabled = !message.flag)
        // The check's error, or none once the code was sent again: the code is typed anew.
        is OtpConfirmationEvent.TextEvent ->
            state.copy(code = "", errorMessage = message.text, isLoading = false, isCodeEnabled = true)
        is OtpConfirmationEvent.VisibilityEvent -> state.copy(isCodeEnabled = message.isVisible)
        OtpConfirmationEvent.TimerStarted -> state.copy(showResend = false)
        is OtpConfirmationEvent.ValueEvent -> state.copy(bottomText = message.value)
        OtpConfirmationEvent.TimerCompleted -> state.copy(bottomText = null, showResend = true)
        // The button stays until the new code's countdown starts, so a failed resend can be tried again.
        OtpConfirmationEvent.ResendOtpValue -> state.copy(isLoading = true)
        else -> state
    }
}

/**
 * The code screen's store: its state as a flow, the commands it hands back, and the events it takes.
 * The countdown starts when the screen reports that a code was sent (dispatchStart).
 */
class OtpConfirmationStore internal constructor(storeFactory: StoreFactory, initialState: OtpConfirmationState) {

    private val store: Store3<ScreenEvent2, OtpConfirmationState, UiEvent2> = storeFactory.createStore(
        initialState = initialState,
        executorFactory = { DigitsIntentHandler() },
        reducer = OtpConfirmationReducer,
    )

    fun toFlow(): StateFlow<OtpConfirmationState> = store.states

    fun labelsFlow(): Flow<UiEvent2> = store.labels

    fun accept(event: ScreenEvent2) = store.accept(event)

    fun dispose() = store.dispose()
}

/** What the code screen is built from: the screen's own state, dispatchers and store factory. */
interface OtpConfirmationDeps {
    fun createStore(): OtpConfirmationStore
}

class OtpConfirmationDepsImpl(
    private val args: OtpPhoneNumberState,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val storeFactory: StoreFactory,
) : OtpConfirmationDeps {
    override fun createStore() = OtpConfirmationStore(
        storeFactory,
        OtpConfirmationState(
            pageHeaderType = args.pageHeaderType,
            title = TextResource(args.phoneNumberTitle as Int),
            subtitle = args.maskedPhoneNumber,
            pinLength = args.pinLength,
            resendSeconds = args.resendCounter,
        ),
    )
}

/** The application, when it can read the code from the incoming SMS: a text source per screen. */
interface AppComponentProvider {
    fun createTimedTextController(): TimedTextController
}

/** The form of a code in a message: two separating characters, then the digits. */
object SmsCodeValidator {
    val codePattern: Pattern = Pattern.compile("\\D{2}\\d{4,6}")

    enum class Error { PATTERN_MISMATCH }
}
