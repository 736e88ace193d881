/*
 * Turns SMS confirmation signals into analytics events: onStart reports the input screen as shown,
 * a Confirmed label reports a successful input step, and an OtpEvent4.Failure message reports a
 * failed step.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.sms.confirmation.data.event.model.ValidationResult

class AnalyticsMessageHandler4(
    val analyticsManager: AnalyticsManager,
) : AnalyticsMessageSink<SmsConfirmationLabel, OtpEvent4> {

    override fun onLabel(label: SmsConfirmationLabel) {
        if (label is SmsConfirmationLabel.Confirmed) {
            analyticsManager.event(
                InstallmentSmsInputStep(ValidationResult.SUCCESS.value),
            )
        }
    }

    override fun onStart() {
        analyticsManager.event(InstallmentSmsInputShown())
    }

    override fun onMessage(message: OtpEvent4) {
        val analyticsEvent = if (message is OtpEvent4.Failure) {
            InstallmentSmsInputStep(ValidationResult.FAILURE.value)
        } else {
            // Any other message yields null, and the elvis return then skips sending an event.
            null
        } ?: return
        analyticsManager.event(analyticsEvent)
    }
}
