package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment

/*
 * The AsiaPay SMS code screen (AsiaPayOtpFragment): its deps, component, intents, labels, store and
 * navigator, written from what the screen calls (no file holds them; the first commit's
 * WidgetProvider/AsiaPayOtpStore belong to another version). The store confirms the payment with the
 * code through the first commit's MyIdApiService (`otp-verify`) and sends the request again for a
 * new code (`otp-send`).
 */

/** The code and the code's id. */
class OtpVerifyRequest(val otp: String, val otpId: String)

/** The payment that a right code made (nullable, as the service's other answers). */
class OtpVerifyResponse(
    val transactionId: String?,
    val status: String?,
    val rate: Double?,
    val sender: Sender?,
    val receiver: Receiver?,
) {
    /** The paying card: the amount in tiyins. */
    class Sender(val amount: Long?, val maskedPan: String?, val name: String?)

    /** The receiver's card: the amount in kopecks. */
    class Receiver(val amount: Long?, val cardNumber: String?)
}

/** The deps lookup under the name the AsiaPay screens use. */
typealias DependenciesProvider = DepsProvider

/** The hosts that may serve a fragment's deps: see [parentDeps]. */
fun parentsOf(fragment: androidx.fragment.app.Fragment): List<BaseComponent> = parentDeps(fragment)

/** What the AsiaPay flow hands its code screen. */
interface AsiaPayOtpDeps : BaseComponent {
    val api: MyIdApiService
    val storeFactory: StoreFactory
    val dispatchers: CoroutineDispatchers
    val resourceManager: ResourceManager
    val navigator: AsiaPayOtpNavigator
}

/** The main screen's: the service on the app's Retrofit, the cheque and back on the activity's manager. */
internal class AsiaPayOtpFlowDeps(activity: FragmentActivity) : AsiaPayOtpDeps {
    override val api: MyIdApiService by lazy {
        ActivityComponentImpl.AppGraph.get(activity).retrofit.create(MyIdApiService::class.java)
    }
    override val storeFactory = StoreFactory
    override val dispatchers = CoroutineDispatchers()
    override val resourceManager = ResourceManager(activity)
    override val navigator = AsiaPayOtpNavigator(activity.supportFragmentManager)
}

/** The code screen's component: its deps and the store for its arguments. */
class AsiaPayOtpComponent(private val deps: AsiaPayOtpDeps, private val args: AsiaPayOtpArgs) {
    fun getWidgetState() = AsiaPayOtpScreenStore(deps.api, deps.resourceManager, args, deps.dispatchers)
    fun getStoreFactory(): StoreFactory = deps.storeFactory
    fun getDispatchers(): CoroutineDispatchers = deps.dispatchers
    fun getSessionStore(): AsiaPayOtpNavigator = deps.navigator
}

/** The cheque of a paid transfer (the app's transfer cheque), and leaving the code screen. */
class AsiaPayOtpNavigator(private val fragmentManager: FragmentManager) {
    fun openCheque(arg: TransferChequeArg, supportFragmentManager: FragmentManager) {
        TransferChequeFragment().apply {
            arguments = bundleOf("uz.gallenex.retail.ui.main.fragments.transfer.cheque.argument" to arg)
        }.show(supportFragmentManager, TransferChequeFragment::class.java.name)
    }

    fun exit() {
        fragmentManager.popBackStack()
    }
}

/** What the code screen sends its store. */
sealed interface AsiaPayOtpIntent {
    class SubmitOtp(val code: String) : AsiaPayOtpIntent
    data object RequestOtpCode : AsiaPayOtpIntent
    data object ExitScreen : AsiaPayOtpIntent
}

/** What the store asks the code screen to do. */
sealed interface AsiaPayOtpLabel {
    class OpenCheque(val arg: TransferChequeArg) : AsiaPayOtpLabel
    data object ExitOtpScreen : AsiaPayOtpLabel
    /** A new code was sent: the screen starts its timer again. */
    data object OtpCodeRequested : AsiaPayOtpLabel
    /** The text under the code: why the code was refused. */
    class ShowMessage(val message: String?) : AsiaPayOtpLabel
}

/** The code screen's store: the code is checked by the service; a refused one is said under the code. */
class AsiaPayOtpScreenStore(
    private val api: MyIdApiService,
    private val resources: ResourceManager,
    private val args: AsiaPayOtpArgs,
    private val dispatchers: CoroutineDispatchers,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val labels = MutableSharedFlow<AsiaPayOtpLabel>(extraBufferCapacity = 8)
    private var otpId = args.otpId

    fun toFlow(): Flow<AsiaPayOtpLabel> = labels

    fun accept(intent: AsiaPayOtpIntent) {
        when (intent) {
            is AsiaPayOtpIntent.SubmitOtp -> scope.launch { confirm(intent.code) }
            AsiaPayOtpIntent.RequestOtpCode -> scope.launch { requestOtp() }
            AsiaPayOtpIntent.ExitScreen -> labels.tryEmit(AsiaPayOtpLabel.ExitOtpScreen)
        }
    }

    private suspend fun confirm(code: String) {
        val answer = withContext(dispatchers.io) { api.verifyOtp(OtpVerifyRequest(code, otpId)) }
        // The service answers a refused code with an error status, which comes here as no body.
        val payment = answer.getOrNull()
            ?: return labels.emit(AsiaPayOtpLabel.ShowMessage(answer.exceptionOrNull()?.message ?: resources.getString(R.string.wrong_code)))
        val rubles = (payment.receiver?.amount ?: 0L) / 100.0
        val items = listOf(
            R.string.cheque_receiver_card to payment.receiver?.cardNumber.orEmpty(),
            R.string.hermes_sending_amount to "${rubles.formatAmountWithSpaces()} RUB",
            R.string.hermes_course to "1 RUB = ${payment.rate ?: 0.0} UZS",
            R.string.hermes_total_amount to "${((payment.sender?.amount ?: 0L) / 100.0).formatAmountWithSpaces()} UZS",
            R.string.asia_pay_write_off_card to "${payment.sender?.name.orEmpty()}\n${payment.sender?.maskedPan.orEmpty()}",
        ).map { (label, value) -> TransferChequeArg.DataItem(Text.Res(label), Text.Plain(value)) }
        // AsiaPay's done status ("successful", as its history shows) is the cheque's COMPLETED
        val status = if (payment.status == "successful") "COMPLETED" else payment.status.orEmpty()
        labels.emit(
            AsiaPayOtpLabel.OpenCheque(
                TransferChequeArg(payment.transactionId?.toLongOrNull() ?: 0L, status, payment.sender?.amount ?: 0L, "UZS", items)
            )
        )
    }

    private suspend fun requestOtp() {
        val request = JsonParser.parseString(args.request).asJsonObject
        val answer = withContext(dispatchers.io) { api.sendOtp(request) }
        val sent = answer.getOrNull()?.otpId ?: return labels.emit(AsiaPayOtpLabel.ShowMessage(answer.exceptionOrNull()?.message))
        otpId = sent
        labels.emit(AsiaPayOtpLabel.OtpCodeRequested)
    }
}
