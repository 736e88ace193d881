/*
 * Events that wrap an OtpEvent3 command, plus the singleton RequestResendOtpEvent, which prints as
 * RequestResendOtpValue. Two wrappers accept only the ValueChanged or TimerCompleted subtype but
 * expose it as a plain OtpEvent3.
 */
package uz.myid.android.sdk

sealed interface UiEvent2 {
    class ExecuteCommandEvent(val command: OtpEvent3) : UiEvent2
    class ExecuteSubCommandEvent(command: OtpEvent3.ValueChanged) : UiEvent2 {
        val command: OtpEvent3 = command
    }
    class ExecuteCommandVariantEvent(val command: OtpEvent3) : UiEvent2
    class ExecuteCompositeCommandEvent(command: OtpEvent3.TimerCompleted) : UiEvent2 {
        val command: OtpEvent3 = command
    }
    object RequestResendOtpEvent : UiEvent2 {
        override fun equals(other: Any?): Boolean {
            return this === other || other is RequestResendOtpEvent
        }

        override fun hashCode(): Int {
            return -363308865
        }

        override fun toString(): String {
            return "RequestResendOtpValue"
        }
    }
}
