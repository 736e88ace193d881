package uz.myid.android.sdk

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

/** The value of an [Event] the first time it is asked for, null after. */
fun <T> Event<T>.getUnhandledContent(): T? = getContentIfNotHandled()

/** Shows an error text at the bottom of the screen. */
fun Fragment.snackErrorBar(message: String?) {
    val root = view ?: return
    Snackbar.make(root, message.orEmpty(), Snackbar.LENGTH_LONG).show()
}

/** Shows the text of a failed operation at the bottom of the screen. */
fun Fragment.snackFalseBar(message: String?) = snackErrorBar(message)

/**
 * Asks for the SMS code sent for a payment ([phoneMask] is the number it went to, when known) and
 * hands the typed code to [onCode].
 */
fun Fragment.handleOtpDialog(phoneMask: String?, onCode: (String) -> Unit) {
    val context = context ?: return
    val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    AlertDialog.Builder(context)
        .setTitle(R.string.payment_otp_title)
        .setMessage(phoneMask)
        .setView(input)
        .setPositiveButton(android.R.string.ok) { _, _ -> onCode(input.text.toString()) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Shows or closes the screen's blocking progress dialog. */
fun Fragment.showProgressDialog(show: Boolean) {
    val root = view ?: return
    (root.getTag(R.id.progress_dialog_tag) as? AlertDialog)?.dismiss()
    root.setTag(R.id.progress_dialog_tag, null)
    if (show) {
        val dialog = AlertDialog.Builder(root.context)
            .setView(ProgressBar(root.context))
            .setCancelable(false)
            .show()
        root.setTag(R.id.progress_dialog_tag, dialog)
    }
}

/** The request key under which the card list answers the screen that opened it. */
val cardListRequestKey: String = "card_list_request"

/** Opens the navigation destination [destinationId], telling it the key to answer under. */
fun Fragment.navigate(destinationId: Int, requestKey: String) {
    NavHostFragment.findNavController(this).navigate(destinationId, bundleOf("request_key" to requestKey))
}

/** The card that a card list picked, shared by the activity's screens. */
class LdFragmentViewModel : ViewModel() {
    val result = MutableLiveData<Card?>()
}

/** The activity's [LdFragmentViewModel]. */
val Fragment.ldFragmentViewModel: LdFragmentViewModel
    get() = ViewModelProvider(requireActivity())[LdFragmentViewModel::class.java]

/** Analytics event: payment with one's own card was confirmed. */
class OrderCardConfirmedEvent(entryPoint: String, cardType: String) : AnalyticsEvent2(4, "ordercard41_pay_click", null) {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(entryPoint, "entry_point")
        sink.setNamedValue(cardType, "card_name")
    }
}

/** Analytics event: a paying card was chosen. */
class CardSelectClickEvent(cardType: String) : AnalyticsEvent2(4, "ordercard41_card_select", null) {
    override val params: (MessageSink) -> Unit = { sink -> sink.setNamedValue(cardType, "card_name") }
}

/** Analytics event sent when the self-card payment screen comes back to the front. */
fun contextPermissionDeniedEvent(): AnalyticsEvent2 = object : AnalyticsEvent2(4, "ordercard41_resume", null) {}
