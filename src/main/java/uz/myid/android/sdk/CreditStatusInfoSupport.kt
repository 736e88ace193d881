package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

// What a credit application's status screen (CreditStatusInfoFragment) and its binders call, under the names they use.

/** The rejected application's reasons, shown by the scoring's and the client's rejection. */
typealias RejectedStatusHandler = CreditDescriptionBinder
typealias ClientRejectedStatusHandler = RejectReasonBinder

/** The application whose rejection the status screen explains: the credits view model's single credit. */
@Suppress("UNCHECKED_CAST")
val CreditsViewModel.rejectionDetails: LiveData<SingleCreditModel>
    get() = singleCredit as LiveData<SingleCreditModel>

/** A credit application that came back rejected, with the flow and the screen it came from. */
class CreditRejectedEvent(flow: String?, screenFrom: String?) :
    AnalyticsEvent2(name = "credit_rejected", screenName = "Credit") {
    override val params: (MessageSink) -> Unit = {
        it.setNamedValue(flow, "flow")
        it.setNamedValue(screenFrom, "screen_from")
    }
}

/** A verbose line, as the logger's trees write it. */
fun Logger.v(message: String?) = logVerbose(message)

/** The language the app is shown in. */
val AppLanguage.Companion.current: String
    get() = AppLanguage.appLang

/** A line of the status screen's log, at debug level as the contactless log writes its lines. */
fun Logger2.log(message: String?) = Logger.composite.logDebug(message)
