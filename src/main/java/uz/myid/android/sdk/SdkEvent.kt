package uz.myid.android.sdk

/** What the sign-in form tells MyIdSdkViewModel. */
sealed interface SdkEvent {
    /** Loads the settings again; until they are in, the form's state is reset. */
    data object Refresh : SdkEvent
}

/** An edit of a form field (document number or birth date), with the residency it was typed under. */
sealed class ChangeAction : SdkEvent

/** The birth-date edit names the same base. */
typealias ProfileEditEvent = ChangeAction

/** The residency checkbox changed; value is true for a resident. */
data class DeviceFlagChanged(val value: Boolean) : SdkEvent

/**
 * Sent once the form has handed over to the next screen without input: the state is reset, so
 * the form does not launch it again.
 */
typealias AccessDeniedEvent = SdkEvent.Refresh
