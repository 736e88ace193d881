package uz.myid.android.sdk

/**
 * Events sent to one screen. Command events accept only one specific OtpEvent subtype but expose
 * it as the general OtpEvent.
 */
sealed interface ScreenEvent {

    class ValueEvent(val value: String) : ScreenEvent
    class TextEvent(val text: String?) : ScreenEvent
    /**
     * The enabled value is fixed at true; this event carries no other state.
     */
    class EnabledEvent : ScreenEvent {
        val enabled: Boolean = true
    }
    class CommandEvent(command: OtpEvent.ExitScreen) : ScreenEvent {
        val command: OtpEvent = command
    }
    class SecondCommandEvent(command: OtpEvent.RequestOtp) : ScreenEvent {
        val command: OtpEvent = command
    }
    class MessageEvent(val message: String) : ScreenEvent
    data object StartTimer : ScreenEvent
    data object OtpConfirmationFragmentDestroyed : ScreenEvent
}
