/*
 * Sealed set of screen events: some carry a string, two wrap an OtpEvent command, and the rest are
 * payload-free markers.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.OtpEvent3 as OtpEvent

sealed interface ScreenEvent2 {

    /**
     * Plain classes, unlike the data objects below, compare by identity, so two events with the
     * same value are not equal.
     */
    class ValueEvent(val value: String) : ScreenEvent2
    class TextEvent(val text: String?) : ScreenEvent2
    /**
     * Takes no constructor input, so enabled is always true.
     */
    class EnabledEvent : ScreenEvent2 {
        val enabled: Boolean = true
    }
    /**
     * Accepts only ExitScreen but exposes it as the wider OtpEvent type.
     */
    class CommandEvent(command: OtpEvent.ExitScreen) : ScreenEvent2 {
        val command: OtpEvent = command
    }
    /**
     * Same pattern as CommandEvent, limited to RequestOtp.
     */
    class SecondCommandEvent(command: OtpEvent.RequestOtp) : ScreenEvent2 {
        val command: OtpEvent = command
    }
    class MessageEvent(val message: String) : ScreenEvent2
    class StartTimer : ScreenEvent2
    data object OtpConfirmationFragmentDestroyed : ScreenEvent2

    /** The code was sent again: the entry starts over. */
    data object Close : ScreenEvent2

    data object GoToMainScreen : ScreenEvent2
    data object DetailConditionButtonClick : ScreenEvent2
}
