/*
 * Navigation events for microloan SMS confirmation: opening it with arguments, showing a failure
 * bottom sheet, or exiting. Only the opening event carries data.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs

sealed interface MicroloanSmsNavigationEvent {

    class OpenMicroloanSms(val args: MicroloanSmsConfirmationArgs) : MicroloanSmsNavigationEvent
    data object ShowSmsFailureBottomSheet : MicroloanSmsNavigationEvent
    data object ExitMicroloanSmsConfirmationScreen : MicroloanSmsNavigationEvent
}
