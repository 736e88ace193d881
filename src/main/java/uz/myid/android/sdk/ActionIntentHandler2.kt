/*
 * Maps OTP actions and intents to labels: a retry action publishes a resend request, and a
 * second-command intent dispatches ResendOtp before publishing the intent's command.
 */
package uz.myid.android.sdk

class ActionIntentHandler2 : BaseViewModel2<OtpState, OtpAction, OtpIntent>() {
    override fun executeAction(action: OtpAction) {
        when (action) {
            is OtpAction.RetryRequestOtp -> publish(OtpLabel.RequestResendOtpEvent)
        }
    }

    override fun executeIntent(intent: OtpIntent) {
        when (intent) {
            is OtpIntent.SecondCommandEvent -> {
                dispatch(OtpMessage.ResendOtp)
                publish(OtpLabel.ExecuteCommandVariantEvent(intent.command))
            }
        }
    }
}
