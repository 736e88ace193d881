package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.installment.sms.confirmation.args.InstallmentSmsConfirmationArgs
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOTP
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.input.otp.OtpInput
import uz.gallenex.uikit.view.input.otp.OtpInputItem
import uz.gallenex.uikit.view.pageheader.PageHeader

// The installment SMS confirmation screen (a card added to the installment, confirmed by the code
// the bank sends), written from InstallmentSmsConfirmationFragment's calls, and the UI kit's OTP
// input's parts, written from OtpInput's and OtpResendTimer's calls.

/** The views of ui_otp_input: the hidden field that takes the code, its six cells, the hint and the resend button. */
class OtpInputBinding(
    val input: EditText,
    val first: OtpInputItem,
    val second: OtpInputItem,
    val third: OtpInputItem,
    val fourth: OtpInputItem,
    val fifth: OtpInputItem,
    val sixth: OtpInputItem,
    val hint: TextView,
    val resend: Button,
) {
    /** The resend button under the name that the resend timer takes it by. */
    val resendButton: Button get() = resend

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): OtpInputBinding {
            inflater.inflate(R.layout.ui_otp_input, parent)
            return OtpInputBinding(
                parent.requireViewById(R.id.input),
                parent.requireViewById(R.id.first),
                parent.requireViewById(R.id.second),
                parent.requireViewById(R.id.third),
                parent.requireViewById(R.id.fourth),
                parent.requireViewById(R.id.fifth),
                parent.requireViewById(R.id.sixth),
                parent.requireViewById(R.id.hint),
                parent.requireViewById(R.id.resend),
            )
        }
    }
}

/** Each change of the hidden field is the code that the cells show. */
class OtpTextWatcher(private val view: OtpInput) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = view.setCode(s?.toString().orEmpty())
}

/** The keyboard's action keys do what the field does by default. */
class OtpEditorActionListener(private val view: OtpInput, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = false
}

/** The resend button: the listener is told, and the countdown starts again. */
class ResendClickListener(private val view: OtpInput) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.onResendClickListener?.invoke()
        view.restartTimer()
    }
}

/** The resend button shows once the countdown is over. */
fun OtpInput.showResend() {
    binding.resend.visibility = View.VISIBLE
}

/** Empties the code, as when a new one is asked for. */
fun OtpInput.reset() {
    binding.input.setText("")
}

typealias BaseFeatureFragment = BaseFragment4
typealias StoreLazy<S> = StoreLazyDelegate<S>
typealias BundleCompat33 = BundleApi33

/** The screen's deps: the installment flow's component. */
typealias InstallmentSmsConfirmationDeps = OtpConfirmDeps

fun FragmentParents.of(fragment: Fragment): List<BaseComponent> = parentsOf(fragment)

object Messages {
    fun classMessage(type: Class<*>, message: String): String = type.toString() + message
}

/** The screen's actions and the store's answers. */
sealed interface SmsConfirmationEvent {
    data object Back : SmsConfirmationEvent
    class OtpEntered(val otp: String) : SmsConfirmationEvent
    data object Resend : SmsConfirmationEvent
}

/** What the store tells the screen: a refusal to show, a code that can no longer be checked, or that the screen is done. */
sealed interface SmsSendResult {
    class Error(val value: String) : SmsSendResult
    data object Expired : SmsSendResult
    data object Pending : SmsSendResult
}

sealed interface InstallmentSmsConfirmationSideEffect

typealias SheetAction = InstallmentSmsConfirmationSideEffect

sealed interface InstallmentSmsConfirmationSheetAction : InstallmentSmsConfirmationSideEffect {
    data object Loading : InstallmentSmsConfirmationSheetAction
    data object Hidden : InstallmentSmsConfirmationSheetAction
    class Message(val value: String) : InstallmentSmsConfirmationSheetAction
}

internal interface InstallmentSmsConfirmationStore :
    Store3<SmsConfirmationEvent, InstallmentSmsConfirmationState, SmsSendResult>

/** The card the code confirmed, handed back to the screen that opened this one. */
class SmsConfirmed(override val cardId: Long) : SmsConfirmationResult, CardsListLoaded.NewCardAdded

/** Where the screen goes: back, or a message to the user. */
class SmsConfirmationRouter(private val router: InstallmentRouter, private val deps: AppDependencies6) {
    fun close() = router.close()

    fun showMessage(text: String) = Toast.makeText(deps.applicationContext, text, Toast.LENGTH_LONG).show()
}

internal interface InstallmentSmsConfirmationComponent {
    fun store(): InstallmentSmsConfirmationStore
    fun router(): SmsConfirmationRouter
}

internal class InstallmentSmsConfirmationComponentImpl(
    private val deps: InstallmentSmsConfirmationDeps,
    private val args: InstallmentSmsConfirmationArgs,
) : InstallmentSmsConfirmationComponent {
    override fun store(): InstallmentSmsConfirmationStore {
        val api = deps.dependencies.router.create(CardApi2::class.java)
        val title = deps.dependencies.applicationContext.getString(R.string.otp_input_sent_to_number) + " " + args.phone
        return object : InstallmentSmsConfirmationStore,
            Store3<SmsConfirmationEvent, InstallmentSmsConfirmationState, SmsSendResult> by StoreFactory.createStore(
                initialState = InstallmentSmsConfirmationState(args.installmentId, args.pan, args.expiry, title, requestingScreen = args.requestingScreen),
                bootstrapper = ActionBootstrapper(SmsConfirmationEvent.Resend),
                executorFactory = { SmsConfirmationExecutor(api, deps.router, args) },
                reducer = SmsConfirmationReducer,
            ) {}
    }

    override fun router() = SmsConfirmationRouter(deps.router, deps.dependencies)
}

/** How the code's requests went. */
internal sealed interface SmsConfirmationMessage {
    class CodeSent(val hash: String) : SmsConfirmationMessage
    class Refused(val message: String) : SmsConfirmationMessage
    data object Verified : SmsConfirmationMessage
}

internal object SmsConfirmationReducer : Reducer<InstallmentSmsConfirmationState, SmsConfirmationMessage> {
    override fun reduce(state: InstallmentSmsConfirmationState, message: SmsConfirmationMessage) = when (message) {
        is SmsConfirmationMessage.CodeSent -> state.copy(hashCode = message.hash, errorMessage = null)
        is SmsConfirmationMessage.Refused -> state.copy(errorMessage = message.message)
        SmsConfirmationMessage.Verified -> state.copy(verified = true, errorMessage = null)
    }
}

/**
 * Sends the card's number and expiry to the bank's card service, which sends the code by SMS, and
 * checks the code that the user enters. A wrong code is shown on the field and the screen stays; a
 * code that can no longer be checked (its attempts used) offers to send a new one. A confirmed
 * card goes back to the opener and the screen closes.
 */
internal class SmsConfirmationExecutor(
    private val api: CardApi2,
    private val router: InstallmentRouter,
    private val args: InstallmentSmsConfirmationArgs,
) : MviStore<SmsConfirmationEvent, SmsConfirmationEvent, InstallmentSmsConfirmationState, SmsConfirmationMessage, SmsSendResult> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<InstallmentSmsConfirmationState, SmsConfirmationMessage, SmsConfirmationEvent, SmsSendResult>? = null

    override fun subscribe(observer: MviStore.StoreObserver<InstallmentSmsConfirmationState, SmsConfirmationMessage, SmsConfirmationEvent, SmsSendResult>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: SmsConfirmationEvent) = accept(action)

    override fun accept(intent: SmsConfirmationEvent) {
        when (intent) {
            SmsConfirmationEvent.Back -> observer?.onLabel(SmsSendResult.Pending)
            SmsConfirmationEvent.Resend -> scope.launch {
                val response = runCatching { api.addCard(AddCardRequest(args.pan, args.expiry, "")) }
                val hash = response.getOrNull()?.body()?.data?.hashCode
                if (hash != null) {
                    observer?.onMessage(SmsConfirmationMessage.CodeSent(hash))
                } else {
                    observer?.onLabel(SmsSendResult.Error(response.exceptionOrNull()?.message ?: "Error"))
                }
            }
            is SmsConfirmationEvent.OtpEntered -> {
                val hash = observer?.state?.hashCode ?: return
                scope.launch {
                    val response = runCatching { api.verifyCardOtp(CheckCardOTP(hash, intent.otp)) }
                    val error = response.exceptionOrNull()
                    when {
                        error == null -> {
                            observer?.onMessage(SmsConfirmationMessage.Verified)
                            router.setCallback(SmsConfirmed(args.installmentId))
                            observer?.onLabel(SmsSendResult.Pending)
                        }
                        error is HttpError && error.errorCode == WRONG_CODE ->
                            observer?.onMessage(SmsConfirmationMessage.Refused(error.message ?: "Error"))
                        error is HttpError -> observer?.onLabel(SmsSendResult.Expired)
                        else -> observer?.onLabel(SmsSendResult.Error(error.message ?: "Error"))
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
internal class InstallmentSmsConfirmationRenderer : ListenerHolder2<InstallmentSmsConfirmationState>() {
    fun render(state: InstallmentSmsConfirmationState) = listeners.forEach { it.accept(state) }
}

/** A refused code is shown on the code field. */
internal class OtpRenderer(private val binding: InstallmentSmsConfirmationFragmentBinding) : ValueListener<InstallmentSmsConfirmationState> {
    override fun accept(state: InstallmentSmsConfirmationState) {
        state.errorMessage?.let(binding.otpInput::setError)
    }
}

/** The title names where the code was sent. */
internal class OtpTitleRenderer(private val view: TextView) : ValueListener<InstallmentSmsConfirmationState> {
    override fun accept(state: InstallmentSmsConfirmationState) {
        view.text = state.otpTitle
    }
}

/** The views of installment_sms_confirmation_fragment. */
internal class InstallmentSmsConfirmationFragmentBinding(
    val root: View,
    val pageHeader: PageHeader,
    val otpTitle: TextView,
    val otpInput: OtpInput,
) {
    companion object {
        fun bind(view: View) = InstallmentSmsConfirmationFragmentBinding(
            view,
            view.requireViewById(R.id.page_header),
            view.requireViewById(R.id.otp_title),
            view.requireViewById(R.id.otp_input),
        )
    }
}

/** The sheet offered when the code can no longer be checked: a new code can be sent. */
class DialogHolder {
    private var onRetry: () -> Unit = {}

    fun setOnRetryClickListener(listener: () -> Unit) {
        onRetry = listener
    }

    fun show(fragmentManager: FragmentManager) =
        SmsFailureDialog().also { it.onRetry = onRetry }.show(fragmentManager, SmsFailureDialog::class.java.name)
}

class SmsFailureDialog : DialogFragment() {
    var onRetry: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.installment_sms_confirmation_failed)
            .setPositiveButton(R.string.installment_select_card_retry) { _, _ -> onRetry() }
            .create()
}

/** The SMS confirmation screen for [args]. */
internal fun InstallmentSmsConfirmationFragment.withArgs(args: InstallmentSmsConfirmationArgs) = apply {
    arguments = Bundle().apply { putParcelable(InstallmentSmsConfirmationArgs::class.java.name, args) }
}
