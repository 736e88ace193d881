/*
 * Lists the OTP confirmation events: a resend request, timer start and end, fragment destruction,
 * and visibility, text and value updates.
 */
package uz.myid.android.sdk

sealed interface OtpConfirmationEvent {

    data object ResendOtpValue : OtpConfirmationEvent

    /**
     * These are plain classes, not data classes, so two events with equal fields are still
     * unequal.
     */
    class VisibilityEvent(
        val isVisible: Boolean
    ) : OtpConfirmationEvent

    data object OtpConfirmationFragmentDestroyed : OtpConfirmationEvent

    class TextEvent(
        val text: String?
    ) : OtpConfirmationEvent

    data object TimerStarted : OtpConfirmationEvent

    data object TimerCompleted : OtpConfirmationEvent

    class ValueEvent(
        val value: TextResource
    ) : OtpConfirmationEvent

    class ValueWithFlagEvent(
        val value: String,
        val flag: Boolean
    ) : OtpConfirmationEvent
}
