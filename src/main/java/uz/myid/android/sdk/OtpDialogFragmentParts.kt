package uz.myid.android.sdk

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import uz.anormobile.retail.R

// The add-card code dialog (OtpDialogFragment) and the credit add-card handler's calls of it: the names that they
// call and no file holds, written from their calls.

/** The credit add-card handler's name of the code dialog. */
typealias UniversalOtpDialog = OtpDialogFragment

/** The credit add-card handler's name of the dialog's listener that adds the confirmed card to the screen's list. */
typealias AddCardOtpListener = AddCardCallback

/** The handler's name of [OtpDialogFragment.dismissListener]. */
fun OtpDialogFragment.setUniversalOtpListener(listener: OtpDialogFragment.DismissListener) {
    dismissListener = listener
}

/** The code and the challenge's hash, as the credit add-card check verifies them. */
class AnorWebViewVerifyRequest(val code: String, val hash: String)

/** The dialogs that the code dialog shows over [Context] without a fragment of their own. */
object BaseDialog {
    /** A refusal: [message] in an alert with its close button. */
    fun showErrorDialog(context: Context, message: String?) {
        AlertDialog.Builder(context).setMessage(message.orEmpty()).setPositiveButton(R.string.close, null).show()
    }

    /** A success: [message] as a short toast. */
    fun showSuccessMessage(context: Context, message: String?) {
        Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }
}

/** The flow, the screen it came from and the screen, as the code dialog's events write them. */
internal class OtpCodeParams(
    private val flow: String?,
    private val screenFrom: String? = null,
    private val screen: String? = null,
    private val mobileNumber: String? = null,
    private val balance: String? = null,
) : (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        screenFrom?.let { sink.setNamedValue(it, "screen_from") }
        screen?.let { sink.setNamedValue(it, "screen") }
        mobileNumber?.let { sink.setNamedValue(it, "mobile_number") }
        balance?.let { sink.setNamedValue(it, "balance") }
    }
}

/** The installment card's code dialog was shown. */
class MMSSmsScreen(flow: String?, screenFrom: String?) : AnalyticsEvent2("mms_sms_view", "Installment") {
    override val params: (MessageSink) -> Unit = OtpCodeParams(flow, screenFrom)
}

/** The installment card's code field was focused. */
class MMSSmsConfirmField(flow: String?) : AnalyticsEvent2("mms_sms_confirm_field", "Installment") {
    override val params: (MessageSink) -> Unit = OtpCodeParams(flow)
}

/** The code dialog's field was focused (any other flow). */
class SmsConfirmScreenField(flow: String?) : AnalyticsEvent2("sms_confirm_field", "Sms") {
    override val params: (MessageSink) -> Unit = OtpCodeParams(flow)
}

/** "Confirm" in the installment card's code dialog. */
class MMSSmsConfirmation(mobileNumber: String?, balance: String?, flow: String?, screenfrom: String?, screen: String?) :
    AnalyticsEvent2("mms_sms_confirmation", "Installment") {
    override val params: (MessageSink) -> Unit = OtpCodeParams(flow, screenfrom, screen, mobileNumber, balance)
}

/** The code dialog's view model's error of the credit flow (its action "Credits"). */
class CreditErrorEvent(errorName: String, actionName: String, errorData: Throwable?) : AnalyticsEvent2("credit_error", "Credit") {
    override val params: (MessageSink) -> Unit = OtpErrorParams(errorName, actionName, errorData)
}

/** The code dialog's view model's error of any other flow (its view model's `ErrorEvent`). */
class OtpDialogErrorEvent(errorName: String, actionName: String, errorData: Throwable?) : AnalyticsEvent2("error", "Error") {
    override val params: (MessageSink) -> Unit = OtpErrorParams(errorName, actionName, errorData)
}

/** An error's name, the action it broke and its message. */
internal class OtpErrorParams(private val name: String, private val action: String, private val error: Throwable?) :
    (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(name, "error_name")
        sink.setNamedValue(action, "action_name")
        sink.setNamedValue(error?.message, "error_data")
    }
}
