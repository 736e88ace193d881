package uz.myid.android.sdk

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.input.otp.OtpInput
import uz.gallenex.uikit.view.pageheader.PageHeader

// The microloan card's SMS confirmation screen (MicroloanSmsConfirmationFragment): the names that it
// calls and no file holds, written from its calls and from the first commit's repository
// (MicroloanSmsConfirmationRepositoryImpl over CardPermissionApi).

/** The fragment's holder of its component (the build's [DepsLazy]). */
typealias DepsOwner<T> = DepsLazy<T>

/** A lazy value without synchronisation, made on the main thread. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The request of a code for the card's permission: the hash it names and the phone that gets the SMS. */
data class RequestOtpRequest(
    @SerializedName("hash") val hash: String,
    @SerializedName("phoneNumber") val phoneNumber: String,
)

/** What MicroloanSmsConfirmationRepositoryImpl serves (no other member is called). */
internal interface MicroloanSmsConfirmationRepository

/** The effects of the SMS confirmation screen (the fragment's `Effect`). */
sealed interface MicroloanSmsConfirmationEffect

/** SmsFailureEvent's supertype: an effect of the SMS confirmation screen. */
typealias le1 = MicroloanSmsConfirmationEffect

/** Where the screen goes (the fragment's `MicroloanEffect`): close, retry, or on with a result. */
sealed interface MicroloanSmsNavEffect : MicroloanSmsConfirmationEffect {
    data object Finish : MicroloanSmsNavEffect
    data object Retry : MicroloanSmsNavEffect
    class Open(val args: NavResult) : MicroloanSmsNavEffect
}

/** What the user does on the screen. */
sealed interface OtpSms {
    class ConfirmationRequest(val code: String) : OtpSms
    data object ResendRequest : OtpSms

    companion object {
        /** Leaving the screen (back, the header's button, the sheet dismissed). */
        val exiting: OtpSms get() = Exit
    }

    data object Exit : OtpSms
}

/** What the store tells the screen: leave, hand back the confirmed card, or offer a new code. */
sealed interface SmsConfirmationLabel {
    data object ExitingToList : SmsConfirmationLabel
    class OpenSms(val args: NavResult) : SmsConfirmationLabel
    data object modal : SmsConfirmationLabel
}

interface SmsConfirmationStore : Store3<OtpSms, MicroloanSmsConfirmationState, SmsConfirmationLabel>

/** Where a code that an app's SMS source delivers comes from (the fragment's `Navigator`). */
interface SmsCodeNavigator {
    fun resultLiveData(): LiveData<String>
    fun clear()
    fun start()
    fun stop()
}

/** The SMS code source of an application whose dependencies serve one; none here. */
val AppDependencies.navigator: SmsCodeNavigator? get() = this as? SmsCodeNavigator

/** What the screens above hand the SMS confirmation (the microloan flow). */
interface MicroloanSmsConfirmationParentDeps : BaseComponent {
    val retrofit: Retrofit
    val analyticsManager: AnalyticsManager
    val resourceManager: ResourceManager
    val smsConfirmationRouter: MicroloanSmsConfirmationRouter
}

/** Where the screen goes: back, or back with its result. */
interface MicroloanSmsConfirmationRouter {
    fun finish()
    fun open(result: NavResult)
}

interface MicroloanSmsConfirmationComponent {
    fun store(): SmsConfirmationStore
    val analytics: AnalyticsManager
    val router: MicroloanSmsConfirmationRouter
}

class MicroloanSmsConfirmationComponentImpl(
    private val deps: MicroloanSmsConfirmationParentDeps,
    private val args: MicroloanSmsConfirmationArgs,
) : MicroloanSmsConfirmationComponent {
    override val analytics: AnalyticsManager get() = deps.analyticsManager
    override val router: MicroloanSmsConfirmationRouter get() = deps.smsConfirmationRouter

    override fun store(): SmsConfirmationStore {
        val repository = MicroloanSmsConfirmationRepositoryImpl(deps.retrofit.create(CardPermissionApi::class.java))
        val title = deps.resourceManager.getString(R.string.otp_input_sent_to_number) + " " + args.phone
        return object : SmsConfirmationStore,
            Store3<OtpSms, MicroloanSmsConfirmationState, SmsConfirmationLabel> by StoreFactory.createStore(
                initialState = MicroloanSmsConfirmationState(args.clientId, args.timestamp, args.pan, args.expiry, title, null, false, null, false),
                bootstrapper = ActionBootstrapper(OtpSms.ResendRequest),
                executorFactory = { MicroloanSmsConfirmationExecutor(repository, args) },
                reducer = MicroloanSmsConfirmationReducer(),
            ) {}
    }
}

/**
 * How the code's requests went, as MicroloanSmsConfirmationReducer reduces them (its `OtpState`; the built `OtpState` is
 * another screen's state): the request failed, a code was sent under a hash, a code was checked and refused.
 */
sealed interface MicroloanOtpState {
    data object OtpRequestFailed : MicroloanOtpState
    class OtpRequested(val value: String) : MicroloanOtpState
    class OtpVerification(val retryable: Boolean, val message: String?) : MicroloanOtpState
}

/**
 * Asks the card service for a code by SMS to the client's phone, and checks the code entered. A
 * wrong code is shown on the field and the screen stays; a code that can no longer be checked
 * offers a new one; a confirmed card goes back to the opener.
 */
internal class MicroloanSmsConfirmationExecutor(
    private val repository: MicroloanSmsConfirmationRepositoryImpl,
    private val args: MicroloanSmsConfirmationArgs,
) : MviStore<OtpSms, OtpSms, MicroloanSmsConfirmationState, MicroloanOtpState, SmsConfirmationLabel> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<MicroloanSmsConfirmationState, MicroloanOtpState, OtpSms, SmsConfirmationLabel>? = null

    override fun subscribe(observer: MviStore.StoreObserver<MicroloanSmsConfirmationState, MicroloanOtpState, OtpSms, SmsConfirmationLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: OtpSms) = accept(action)

    override fun accept(intent: OtpSms) {
        when (intent) {
            OtpSms.Exit -> observer?.onLabel(SmsConfirmationLabel.ExitingToList)
            OtpSms.ResendRequest -> scope.launch {
                val hash = runCatching { repository.requestOtpCode(args.clientId, args.phone).getOrThrow() }.getOrNull()?.hash
                observer?.onMessage(if (hash != null) MicroloanOtpState.OtpRequested(hash) else MicroloanOtpState.OtpRequestFailed)
            }
            is OtpSms.ConfirmationRequest -> {
                val hash = observer?.state?.hashCode ?: return
                scope.launch {
                    val error = runCatching { repository.verifyOtpCode(hash, intent.code, false).getOrThrow() }.exceptionOrNull()
                    when {
                        error == null -> observer?.onLabel(SmsConfirmationLabel.OpenSms(SmsConfirmed(args.timestamp)))
                        error is HttpError && error.errorCode == WRONG_CODE ->
                            observer?.onMessage(MicroloanOtpState.OtpVerification(true, error.message))
                        error is HttpError -> observer?.onLabel(SmsConfirmationLabel.modal)
                        else -> observer?.onMessage(MicroloanOtpState.OtpVerification(true, error.message))
                    }
                }
            }
        }
    }

    private companion object {
        /** The card service's code for a wrong SMS code. */
        const val WRONG_CODE = -400009
    }
}

/** Hands each state of the screen to its renderers. */
class CrossRenderer : ValueListener<MicroloanSmsConfirmationState> {
    val renderers: ArrayList<ValueListener<MicroloanSmsConfirmationState>> = arrayListOf()

    fun render(state: MicroloanSmsConfirmationState) = renderers.forEach { it.accept(state) }

    override fun accept(state: MicroloanSmsConfirmationState) = render(state)
}

/** A refused code is shown on the code field. */
class InputRenderer(private val binding: MicroloanSmsConfirmationFragmentBinding) : ValueListener<MicroloanSmsConfirmationState> {
    override fun accept(state: MicroloanSmsConfirmationState) {
        if (state.isError) state.errorMessage?.let(binding.otpInput::setError)
    }
}

/** The retry button shows while no code could be had (the reducer marks a failed request as `verified`). */
class OtpSmsTextRenderer(private val fragment: Fragment, private val binding: MicroloanSmsConfirmationFragmentBinding) :
    ValueListener<MicroloanSmsConfirmationState> {
    override fun accept(state: MicroloanSmsConfirmationState) {
        if (!fragment.isAdded) return
        binding.retryButton.visibility = if (state.hashCode == null && state.verified) View.VISIBLE else View.GONE
    }
}

/** The title names where the code was sent. */
class MicroloanSmsTextRenderer(private val view: TextView) : ValueListener<MicroloanSmsConfirmationState> {
    override fun accept(state: MicroloanSmsConfirmationState) {
        view.text = state.otpTitle
    }
}

/** The views of microloan_sms_confirmation_fragment. */
class MicroloanSmsConfirmationFragmentBinding(
    val root: View,
    val pageHeader: PageHeader,
    val otpTitle: TextView,
    val otpInput: OtpInput,
    val retryButton: Button,
) {
    companion object {
        fun bind(view: View) = MicroloanSmsConfirmationFragmentBinding(
            view,
            view.requireViewById(R.id.page_header),
            view.requireViewById(R.id.otp_title),
            view.requireViewById(R.id.otp_input),
            view.requireViewById(R.id.retry_button),
        )
    }
}

/** The SMS screen's error block and its content, which [ErrorVisibilityObserver] shows one or the other of. */
class ErrorViewBinding(val errorViewGroup: View, val contentContainer: View) {
    companion object {
        fun bind(view: View) = ErrorViewBinding(view.requireViewById(R.id.error_view_group), view.requireViewById(R.id.content_container))
    }
}

/** The failure sheet's retry (its resend button). */
fun SmsFailureBottomSheet.setOnRetryListener(listener: () -> Unit) {
    onResendClick = listener
}

/** Collects [flow] while [owner] is started (the fragment's name for [BaseFragment4.bindFlow]). */
fun <T> BaseFragment4.collectEvents(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) = bindFlow(flow, owner, consumer)

/** Listens to this loader's result for as long as [owner] lives. */
fun <T : NavResult> ResultLoader<T>.bindTo(owner: LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)
