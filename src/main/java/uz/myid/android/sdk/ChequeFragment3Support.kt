package uz.myid.android.sdk

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import uz.gallenex.retail.ui.main.MainActivity

// The names the transfer cheque (ChequeFragment3) calls, joined to the helpers that stand under other names,
// and its click handlers and observers. Joins the cycle with ChequeFragment3.

/** The view model provider of the host activity, as the cheque names it. */
typealias ActivityViewModelProvider = ViewModelProvider

/** A LiveData observer over a function, as the cheque names it. */
typealias ObserverWrapper = MoneySendChequeFragment.FunctionObserver

/** The analytics parameter keys, as the cheque and the card forms name them. */
typealias AnalyticsParamKey = AnalyticsKey

/** The app's component holder, under the name the cheque reaches it by. */
val AppComponentHolder.Companion.holder: AppComponentHolder
    get() = instance

/** The error log as the cheque calls it: the app's log. */
typealias ErrorLogger = AppLogger

val AppLogger.tree: AppLogger
    get() = this

/** The cheque's entry animations: the same as ViewUtils' scale-in, slide from the top and slide from the bottom. */
fun PanUtils.fadeInDelayed(duration: Long, view: View) = view.scaleInView(duration)

fun PanUtils.slideInDelayed(duration: Long, view: View) = view.slideInFromTop(duration)

fun PanUtils.riseInDelayed(duration: Long, view: View) = view.slideInFromBottom(duration)

fun PanUtils.setSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)

/** A card number in groups of four. */
fun PanUtils.formatCardNumber(pan: String): String = pan.groupCardNumber()

/** The cheque's date line (see ViewUtils.formatChequeDate). */
fun PanUtils.formatChequeDate(date: String): String = date.formatDateTimeShort()

fun StringUtils2.containsChar(text: String, char: Char): Boolean = text.contains(char)

fun StringUtils2.stripChar(text: String, char: Char): String = text.filterNot { it == char }

fun StringUtils2.containsText(text: String, other: String, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

/** A cheque amount with its currency text (the signed form, as ChequeDialogFragment shows it). */
fun AmountFormatter.formatAmount(amount: Double, isNegative: Boolean?, currency: String): SpannableString =
    formatSignedAmount(amount, isNegative, currency)

/** An amount in minor units with the currency named by its numeric code. */
fun AmountFormatter.formatAmountWithCode(amount: Double, currencyCode: String): SpannableString =
    formatCurrencyAmount(amount, currencyCode)

/** A stock value of a stock payment, in sums. */
fun AmountFormatter.formatStock(amount: Double): SpannableString = formatAmountUzs(amount)

/** Stores the cheque's picture (see saveScreenshot). */
fun AmountFormatter.saveChequeImage(context: Context, scrollView: FrameLayout, parentView: View, message: String, share: Boolean) =
    saveScreenshot(context, scrollView, parentView, message, share)

/** `launch` with the default context and start, as the cheque calls it. */
fun CoroutineLauncher.launchDefault(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: suspend CoroutineScope.() -> Unit,
    defaults: Int,
): Job = CoroutineLaunch.launch(scope, context, start, block, defaults)

/** Dismisses the cheque's dialog (posted after its back press). */
class DialogDismissRunnable(private val dialog: Dialog, private val kind: Int) : Runnable {
    override fun run() = dialog.dismiss()
}

/**
 * The cheque's closing buttons: the host returns to its home tab, the listener (the screen that opened the cheque)
 * is told, and the dialog goes 100 ms later, as after a back press.
 */
class ContinueClickDispatcher(private val fragment: ChequeFragment3, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.activity as? MainActivity)?.resetToHomeTab()
        fragment.listener?.onDismiss()
        Handler(Looper.getMainLooper()).postDelayed({ fragment.dismissAllowingStateLoss() }, 100L)
    }
}

/** The cheque's action button closes it the same way. */
typealias FragmentClickDispatcher = ContinueClickDispatcher

/** Repeat: the cheque closes and the transfer form that opened it stays, for the next transfer. */
class RepeatClickDispatcher(private val fragment: ChequeFragment3, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.dismiss()
}

/**
 * Save as template: the transfer's payload (the JSON newInstance was given) is kept in the app's preferences
 * under "cheque_templates", and the button goes.
 */
class SaveClickDispatcher(private val kind: Int, private val fragment: ChequeFragment3, private val json: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (json == null) return
        val prefs = fragment.mainViewModel.getSharedPreferencesEdit()
        val saved = prefs.getStringSet("cheque_templates", emptySet()).orEmpty()
        prefs.edit().putStringSet("cheque_templates", saved + json).apply()
        fragment.binding.btnSaveTemplate.visibility = View.GONE
    }
}

/** The cheque's picture is stored again when the view model asks (true: with the share flag). */
class ChequeEventObserver(private val fragment: ChequeFragment3) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        (event as? Boolean)?.let(fragment::saveCheque)
    }
}

/** The bank's word on the transfer, when the view model has one, stands in the cheque's status line. */
class ChequeStatusObserver(private val fragment: ChequeFragment3) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        (status as? String)?.let { fragment.binding.text0.text = it }
    }
}

/** The transfer cheque's file is being fetched (true) or is done: the cheque shows its progress meanwhile. */
class ChequeTransferObserver(private val fragment: ChequeFragment3) : (Any?) -> Unit {
    override fun invoke(loading: Any?) {
        fragment.loadingState.set(loading == true)
    }
}

/** The QR section: the fiscal receipt of the transfer is asked for; [ChequeStateCollector] opens it. */
class QrClickAction(private val chequeData: ResultP2P, private val fragment: ChequeFragment3) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.loadingState.set(true)
        fragment.mainViewModel.loadChequeOFD(chequeData.agentTranId)
    }
}

/** While the cheque's view lives, each fiscal receipt that arrives ends the progress and opens its QR link. */
class ChequeStateCollector(private val fragment: ChequeFragment3, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mainViewModel.chequeOfdFlow.collect { response ->
            fragment.loadingState.set(false)
            response.qRCodeUrl?.let { fragment.openLink(it) }
        }
    }
}

/** ClickDispatcher6 case 11 (the cheque's details button) names the cheque and its data as the P2P version did. */
typealias P2PChequeFragment = ChequeFragment3

typealias PayP2PResponse = ResultP2P

/** The transfer's cheque at the bank: the debited side's record, whose card-history cheque can be downloaded. */
class TransferChequeData(val cheque: ParticipantData?)

val ResultP2P.data: TransferChequeData
    get() = TransferChequeData(debit.receipt?.takeIf { it.monitoringChequeId != null })

/** The id the cheque's file is fetched by. */
val ParticipantData.link: Long?
    get() = monitoringChequeId

/** The cheque of a transfer reports its status screen's events. */
val ChequeFragment3.isStatusCheck: Boolean
    get() = isTransfer

val ChequeFragment3.eventBus: AnalyticsManager
    get() = ChequeFragment3.tracker

/** The status screen shown for the [kind] of cheque. */
class ChequeScreenEvent(kind: Int) : AnalyticsEvent2(kind, "status_view", "Status")

/** A button of the status screen, with the entry point the cheque was opened from. */
class ChequeStatusEvent(name: String, entryPoint: String?) : AnalyticsEvent2(4, name, "Status") {
    override val params: (MessageSink) -> Unit = { it.setNamedValue(entryPoint, "entry_point") }
}

/**
 * Downloads the transfer's card-history cheque (a PDF) and hands it to a viewer; the buttons come back when it is done.
 * Without the file the cheque's picture is stored instead.
 */
suspend fun ChequeFragment3.showCheque(cheque: ParticipantData) {
    val id = cheque.monitoringChequeId
    val stream = id?.let { mainViewModel.loadMainMonitoringChequePDF(it) }
    binding.progressBar.visibility = View.GONE
    binding.downloadButton.visibility = View.VISIBLE
    if (stream == null) {
        saveCheque(false)
        return
    }
    val context = requireContext()
    val file = withContext(Dispatchers.IO) {
        File(context.cacheDir, "cheque_$id.pdf").also { file -> stream.use { input -> file.outputStream().use { input.copyTo(it) } } }
    }
    val uri = FileProvider.getUriForFile(context, context.packageName, file)
    val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(view, null))
}
