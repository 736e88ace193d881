/*
 * Sealed set of home screen events sent from the UI: context delivery, navigation results, phone
 * input, the agreement change, emulator detection and button clicks.
 */
package uz.myid.android.sdk

import android.content.Context

sealed interface HomeEvent {

    /**
     * Plain classes compare by reference, so two PhoneNumberInput events with the same text are
     * not equal, while the data objects are singletons.
     */
    class ContextEvent(val context: Context) : HomeEvent

    data object LanguageBoxClicked : HomeEvent

    class NavResultEvent(val navResult: NavResult) : HomeEvent

    data object ChangeUserAgreement : HomeEvent

    data object EmulatorDetected : HomeEvent

    class PhoneNumberInput(val phoneNumber: String) : HomeEvent

    data object ClickPhoneNumber : HomeEvent

    data object ClickUniversalDeal : HomeEvent

    /** The continue button, with what the emulator check found. */
    class ClickContinue(val emulatorResult: EmulatorResult) : HomeEvent
}
