package uz.myid.android.sdk

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

/** The flows that the analytics events name (their category); the payment cheque keeps it by name. */
enum class AnalyticsCategory {
    PAYMENTS_FLOW_EVENT,
    INSTALLMENT_EVENT,
    MY_HOME_NEW_EVENT,
}

/** A cheque screen's state as its looping animation reads it. */
interface ChequeState {
    val isFinished: Boolean
    val dialog: Dialog
}

/** The feature flags, under the name the payment cheque reads them by. */
val AppContainer.featureToggle: FeatureConfig
    get() = featureFlags()

fun FeatureConfig.getBooleanFlag(flag: FeatureFlag<BooleanFlagValue>): BooleanFlagValue = getFeature(flag)

/** A key of the saved payment's JSON, or null. */
internal fun JsonObject.findValue(key: String): Any? = get(key)

/**
 * The payment cheque's transaction event: where the payment started, the payment's saved JSON (its
 * category, merchant and recipient ids, written by [EntryParamsBuilder]) and the flow.
 */
internal class TransactionEvent(entryPoint: String?, json: String, flow: AnalyticsCategory?) :
    AnalyticsEvent2("transaction", flow?.name) {

    val screenParams: Lazy<JsonObject?> = lazy { runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() }

    override val params: (MessageSink) -> Unit = EntryParamsBuilder(entryPoint, this)
}

/**
 * The saved payments as the payment cheque observes them: the save button ([ChequeBinding2.btnChequeShare])
 * is hidden once the paid payment ([payment]: its amount and recipient id) stands among them.
 */
class ChequeDataCallback(
    private val fragment: ChequeReceiptFragment,
    private val payment: Pair<Double?, Long?>?,
) : Observer<List<SavedPaymentsData>?> {
    override fun onChanged(value: List<SavedPaymentsData>?) {
        val saved = payment != null && value.orEmpty().any {
            it.recipientId == payment.second?.toString() && it.amount == payment.first
        }
        if (saved) fragment.getBinding().btnChequeShare.visibility = View.GONE
    }
}
