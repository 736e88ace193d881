package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs
import uz.gallenex.feature.pdf.viewer.args.PdfViewerArgs
import uz.gallenex.retail.ui.main.model.InstallmentDefaultResponse

// The installment review stage (InstallmentReviewStageFragment, InstallmentReviewStore), written from
// their calls: the bank's approved amount of the application, the amount picked on the slider, the
// terms accepted, then the card type choice.

/** What the review stage's screen sends. */
sealed interface InstallmentReviewEvent {
    data object IdentificationDismissed : InstallmentReviewEvent
    data object IdentificationConfirmed : InstallmentReviewEvent
    class IdentificationDeclined(val exception: Throwable) : InstallmentReviewEvent
    data object Retry : InstallmentReviewEvent
    data object Reset : InstallmentReviewEvent
    data object ReloadInfo : InstallmentReviewEvent
    data object ComeBackLaterClick : InstallmentReviewEvent
    data object ContinueClick : InstallmentReviewEvent
    data object Clicked : InstallmentReviewEvent
    class ConfirmationDocumentsToggle(val isChecked: Boolean) : InstallmentReviewEvent
    class PdfViewerOpened(val url: String) : InstallmentReviewEvent
    class StepTransformationDetected(val amount: Int) : InstallmentReviewEvent
    class MonthSelected(val month: Int, val selection: Long) : InstallmentReviewEvent
}

/**
 * The review stage: the application's [status], whether the terms are accepted, the application, the
 * approved (largest) amount, the amount picked and the one before it, the smallest amount, the term
 * picked and the confirmation's progress.
 */
data class InstallmentReviewState(
    val status: ReviewStatus,
    val isConfirmed: Boolean,
    val applicationId: Long,
    val maxAmount: Long?,
    val amountStep: Long,
    val flaggedAmount: Long?,
    val minAmount: Long,
    val selection: Long,
    val confirmStatus: ConfirmStatus,
) {
    sealed interface ReviewStatus {
        data object Initial : ReviewStatus
        data object Loading : ReviewStatus
        class Content(val contractUrl: String?) : ReviewStatus
        class Error(val message: String?) : ReviewStatus
    }

    sealed interface ConfirmStatus {
        data object Initial : ConfirmStatus
        data object Loading : ConfirmStatus
    }
}

/** The names the first commit's review store and screen give the stage's types. */
typealias InstallmentReviewIntent = InstallmentReviewEvent
typealias InstallmentReviewLabel = Destination
typealias TransformerIntent = InstallmentReviewEvent
typealias TransformerState = InstallmentReviewState
typealias TransformerLabel = Destination
typealias DumpState = InstallmentReviewState
typealias InstallmentReviewStageExecutor = InstallmentReviewExecutor
typealias InstallmentReviewNavigator = InstallmentReviewRouter
typealias InstallmentReviewParentComponent = InstallmentReviewStageDeps
typealias FlowPublisher<Action> = ActionBootstrapper<Action>

/** The store's labels (the stage's destinations) as a flow. */
fun ResultTransformer.effects(): Flow<Destination> = labels

/** [createStore] under the names the review store gives its parts. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.createStore(
    initialState: State,
    initialActions: ActionBootstrapper<Action>,
    scriptFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    transformer: Reducer<State, Message>,
    resultTransformer: Set<AnalyticsHandler>,
): Store3<Intent, State, Label> = createStore(true, initialState, initialActions, scriptFactory, resultTransformer, reducer = transformer)

/** Each message is the stage's next state. */
class InstallmentReviewReducer : Reducer<InstallmentReviewState, InstallmentReviewState> {
    override fun reduce(state: InstallmentReviewState, message: InstallmentReviewState): InstallmentReviewState = message
}

/** The review store's analytics: it logs nothing of the stage. */
class InstallmentReviewAnalytics(private val analyticsManager: AnalyticsManager) : AnalyticsHandler

/** The application under review and its confirmation with the amount picked. */
class InstallmentReviewApplication(
    @SerializedName("applicationId") val applicationId: Long,
    @SerializedName("approvedAmount") val approvedAmount: Long,
    @SerializedName("minAmount") val minAmount: Long,
    @SerializedName("contractUrl") val contractUrl: String?,
)

class InstallmentReviewConfirmRequest(@SerializedName("applicationId") val applicationId: Long, @SerializedName("amount") val amount: Long)

/** The bank's installment service: the application's review, and its confirmation. */
interface InstallmentReviewApi {
    @GET("services/installment-ms/api/application/review")
    suspend fun getReview(@Query("applicationId") applicationId: Long): Response<InstallmentDefaultResponse<InstallmentReviewApplication>>

    @POST("services/installment-ms/api/application/review/confirm")
    suspend fun confirm(@Body request: InstallmentReviewConfirmRequest): Response<InstallmentDefaultResponse<InstallmentReviewApplication>>
}

/** The review's requests: the bank's answer, or its refusal's text as a failure. */
class InstallmentReviewDataSource(private val api: InstallmentReviewApi, private val sessionData: LegacySessionData) {
    suspend fun getReview(applicationId: Long): Result<InstallmentReviewApplication> = call { api.getReview(applicationId) }

    suspend fun confirm(applicationId: Long, amount: Long): Result<InstallmentReviewApplication> =
        call { api.confirm(InstallmentReviewConfirmRequest(applicationId, amount)) }

    private suspend fun call(request: suspend () -> Response<InstallmentDefaultResponse<InstallmentReviewApplication>>): Result<InstallmentReviewApplication> =
        runCatching { request() }.mapCatching { response ->
            val body = response.body()
            body?.data?.takeIf { body.success } ?: throw IllegalStateException(body?.message ?: response.message())
        }
}

/**
 * The review store's executor: it loads the application's review, follows the amount picked on the
 * slider ([loanAmountValues]), the terms' check and the term, and confirms the application with the
 * amount, after which the card type choice opens.
 */
class InstallmentReviewExecutor(private val dataSource: InstallmentReviewDataSource) :
    MviStore<InstallmentReviewEvent, LoanFormAction, InstallmentReviewState, InstallmentReviewState, Destination> {
    private var observer: MviStore.StoreObserver<InstallmentReviewState, InstallmentReviewState, LoanFormAction, Destination>? = null
    private val scope = MainScope()

    /** The amounts picked on the slider, in order. */
    val loanAmountValues = MutableSharedFlow<Long>(extraBufferCapacity = 16)

    override fun subscribe(observer: MviStore.StoreObserver<InstallmentReviewState, InstallmentReviewState, LoanFormAction, Destination>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    private fun update(change: InstallmentReviewState.() -> InstallmentReviewState) {
        val observer = observer ?: return
        observer.onMessage(observer.state.change())
    }

    override fun dispatch(action: LoanFormAction) {
        when (action) {
            LoanFormAction.LoadApplicationStatus -> load()
            LoanFormAction.ObserveLoanAmount -> scope.launch {
                loanAmountValues.collect { amount -> update { copy(flaggedAmount = amountStep, amountStep = amount) } }
            }
            LoanFormAction.LoanAmountChanged -> Unit
        }
    }

    private fun load() {
        update { copy(status = InstallmentReviewState.ReviewStatus.Loading) }
        scope.launch {
            val applicationId = observer?.state?.applicationId ?: return@launch
            dataSource.getReview(applicationId)
                .onSuccess { review ->
                    update {
                        copy(
                            status = InstallmentReviewState.ReviewStatus.Content(review.contractUrl),
                            maxAmount = review.approvedAmount,
                            minAmount = review.minAmount,
                            amountStep = review.approvedAmount,
                        )
                    }
                }
                .onFailure { update { copy(status = InstallmentReviewState.ReviewStatus.Error(it.message)) } }
        }
    }

    private fun confirm() {
        val state = observer?.state ?: return
        if (!state.isConfirmed || state.confirmStatus == InstallmentReviewState.ConfirmStatus.Loading) return
        update { copy(confirmStatus = InstallmentReviewState.ConfirmStatus.Loading) }
        scope.launch {
            val result = dataSource.confirm(state.applicationId, state.amountStep)
            update { copy(confirmStatus = InstallmentReviewState.ConfirmStatus.Initial) }
            result
                .onSuccess { observer?.onLabel(FlowDestination.InstallmentCardTypeChoice(InstallmentChoiceCardTypeArgs(it.applicationId))) }
                .onFailure { update { copy(status = InstallmentReviewState.ReviewStatus.Error(it.message)) } }
        }
    }

    override fun accept(intent: InstallmentReviewEvent) {
        when (intent) {
            InstallmentReviewEvent.ReloadInfo, InstallmentReviewEvent.Retry -> load()
            InstallmentReviewEvent.Reset -> observer?.onLabel(FlowDestination.ExitInstallmentReviewStageScreen)
            InstallmentReviewEvent.ComeBackLaterClick -> observer?.onLabel(FlowDestination.ComeBackLater)
            InstallmentReviewEvent.ContinueClick, InstallmentReviewEvent.Clicked, InstallmentReviewEvent.IdentificationConfirmed -> confirm()
            is InstallmentReviewEvent.ConfirmationDocumentsToggle -> update { copy(isConfirmed = intent.isChecked) }
            is InstallmentReviewEvent.PdfViewerOpened -> observer?.onLabel(FlowDestination.PdfViewerDestination(PdfViewerArgs(intent.url)))
            is InstallmentReviewEvent.StepTransformationDetected -> scope.launch {
                ChangeLoanAmountValueContinuation(this@InstallmentReviewExecutor, intent.amount.toLong()).invoke(this)
            }
            is InstallmentReviewEvent.MonthSelected -> update { copy(selection = intent.month.toLong()) }
            InstallmentReviewEvent.IdentificationDismissed, is InstallmentReviewEvent.IdentificationDeclined -> Unit
        }
    }
}

/** What the review stage's component serves: its router, the parent's parts and the store. */
interface InstallmentReviewComponent {
    fun getRouter(): InstallmentReviewRouter
    fun getResourceProvider(): ContentSlot
    fun getDataSource(): AnalyticsManager
    fun getRetrofit(): Retrofit
    fun getSessionData(): LegacySessionData
    fun createViewModel(): InstallmentReviewStore

    /** The screen's store. */
    fun getViewModel(): ResultTransformer = createViewModel()
}

/** The review stage's deps over the flow's component. */
class InstallmentReviewStageDepsImpl(private val component: InstallmentComponent) : InstallmentReviewStageDeps {
    override fun getRouter() = InstallmentReviewRouter(component.router)
    override fun getResourceProvider(): ContentSlot = component.dependencies.dispatcher
    override fun getDataSource(): AnalyticsManager = component.dependencies.preferences2
    override fun getRetrofit(): Retrofit = component.dependencies.router
    override fun getSessionData(): LegacySessionData = component.dependencies.legacySession
}

/** The review stage's moves, over the flow's router. */
class InstallmentReviewRouter(private val router: InstallmentRouter) {
    /** Leaves the stage (and the flow, when the stage is its first screen). */
    fun back() = router.close()

    fun openPdfViewer(url: String) = router.openPdfViewer(PdfViewerArgs(url))

    fun openCardTypeChoice(args: InstallmentChoiceCardTypeArgs) = router.showChoiceCardType(args)

    /**
     * Starts the app's remote identification (the activity's own). Its outcome is the activity's, so
     * nothing comes back to the returned loader in this build.
     */
    fun startRemoteIdentification(activity: FragmentActivity): ResultLoader<NavResult> {
        (activity as? uz.gallenex.retail.ui.main.MainActivity)?.launchIdentification(
            uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams(uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow.MainBanner)
        )
        return object : ResultLoader<NavResult> {
            override fun load(lifecycle: androidx.lifecycle.LifecycleOwner, listener: (NavResult) -> Unit) = Unit
        }
    }
}

/** The identification SDK's failure when the user closes it. */
class SdkDismissException : Exception()

/** The checks of the component's parts (Dagger's preconditions): a part that is missing fails at once. */
object ComponentPreconditions {
    fun <T : Any> checkNotNullFromComponent(value: T?): T = checkNotNull(value) { "Cannot return null from a component method" }

    fun <T : Any> checkNotNullFromProvides(value: T?): T = checkNotNull(value) { "Cannot return null from a @Provides method" }

    // The same checks under the names that the installment add card component calls.
    fun <T : Any> requireFromComponent(value: T?): T = checkNotNullFromComponent(value)

    fun <T : Any> requireFromProvides(value: T?): T = checkNotNullFromProvides(value)
}

/** Renders the stage's state to each of its listeners. */
abstract class InstallmentReviewRenderer {
    fun interface Listener {
        suspend fun accept(dumpState: DumpState)
    }

    private val listeners = mutableListOf<Listener>()

    fun addListener(listener: Listener) {
        listeners += listener
    }

    suspend fun render(state: DumpState) {
        listeners.forEach { it.accept(state) }
    }
}

/** The continue button: on once the terms are accepted and while nothing is being confirmed. */
class AmountPresenter(private val binding: InstallmentReviewStageBinding) {
    fun bind(amountState: DumpState) {
        binding.btnContinue.isEnabled = amountState.isConfirmed && amountState.confirmStatus == InstallmentReviewState.ConfirmStatus.Initial
    }
}

/** The amount picked and the limits of the slider. */
class AmountTextMapper(private val binding: InstallmentReviewStageBinding) {
    fun bind(amountState: DumpState) {
        val max = amountState.maxAmount ?: return
        binding.amountSlider.setLimits(amountState.minAmount, max)
        binding.reviewAmount.text = binding.root.context.getString(R.string.installment_review_stage_amount, MoneyFormat.format(amountState.amountStep))
    }
}

private object MoneyFormat {
    fun format(amount: Long): String =
        java.text.DecimalFormat("#,###", java.text.DecimalFormatSymbols().apply { groupingSeparator = ' ' }).format(amount) + " UZS"
}

/** The stage's status: the progress while loading, the error with retry and leave, or the content. */
class InstallmentReviewStatusViewHolder(
    private val binding: InstallmentReviewStageBinding,
    retry: () -> Unit,
    reset: () -> Unit,
) {
    init {
        binding.reviewRetry.setOnClickListener { retry() }
        binding.reviewReset.setOnClickListener { reset() }
    }

    fun bind(status: InstallmentReviewState.ReviewStatus) {
        binding.reviewProgress.visibility = if (status is InstallmentReviewState.ReviewStatus.Loading || status == InstallmentReviewState.ReviewStatus.Initial) View.VISIBLE else View.GONE
        binding.reviewError.visibility = if (status is InstallmentReviewState.ReviewStatus.Error) View.VISIBLE else View.GONE
        binding.reviewContent.visibility = if (status is InstallmentReviewState.ReviewStatus.Content) View.VISIBLE else View.GONE
        if (status is InstallmentReviewState.ReviewStatus.Content) binding.termsCheck.url = status.contractUrl
        if (status is InstallmentReviewState.ReviewStatus.Error) {
            binding.reviewErrorText.text = status.message ?: binding.root.context.getString(R.string.common_error)
        }
    }
}

/** The screen's commands: moves and dialogs. */
sealed interface InstallmentReviewCommand {
    sealed interface Navigation : InstallmentReviewCommand {
        data object ExitInstallmentReviewStage : Navigation
        data object ComeBackLater : Navigation
        class PdfViewerDestination(val url: String) : Navigation
        data object OpenRemoteIdentification : Navigation
        class InstallmentCardTypeChoice(val args: InstallmentChoiceCardTypeArgs) : Navigation
    }

    sealed interface Dialog : InstallmentReviewCommand {
        data object ShowPdfOverLimit : Dialog
        data object ShowCheckIdentification : Dialog
    }
}

/** The amount slider: its progress is the amount in sums, between the limits set. */
class InstallmentAmountSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    private var min = 0L
    private var inputListener: ((Int) -> Unit)? = null

    fun setLimits(minAmount: Long, maxAmount: Long) {
        min = minAmount
        max = (maxAmount - minAmount).toInt()
    }

    fun setOnProgressChangeListener(listener: (Int, Boolean) -> Unit) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener((min + progress).toInt(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    /** An amount typed in; this slider has no input of its own, so only [inputAmount] calls it. */
    fun setOnInputChangeListener(listener: (Int) -> Unit) {
        inputListener = listener
    }

    fun setInputAmount(progress: Long, isAnimated: Boolean, oldValue: Long?) {
        setProgress((progress - min).toInt(), isAnimated)
    }
}

/** The terms' check box; a tap on its link (the contract) hands the contract's address to the listener. */
class InstallmentTermsCheck @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {
    /** The contract's address, once the review has loaded. */
    var url: String? = null

    fun setOnUrlClickedListener(listener: (String) -> Unit) {
        val link = context.getString(R.string.installment_review_stage_terms_link)
        text = android.text.SpannableStringBuilder(context.getString(R.string.installment_review_stage_terms)).append(' ').append(
            link,
            object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) {
                    url?.let(listener)
                }
            },
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }
}

class InstallmentReviewStageBinding(
    val root: View,
    val pageHeader: uz.gallenex.uikit.view.pageheader.PageHeader,
    val reviewProgress: ProgressBar,
    val reviewError: View,
    val reviewErrorText: TextView,
    val reviewRetry: View,
    val reviewReset: View,
    val reviewContent: View,
    val reviewAmount: TextView,
    val amountSlider: InstallmentAmountSlider,
    val termsCheck: InstallmentTermsCheck,
    val btnContinue: Button,
    val btnComeBackLater: Button,
) {
    companion object {
        fun bind(view: View) = InstallmentReviewStageBinding(
            view,
            view.requireViewById(R.id.review_page_header),
            view.requireViewById(R.id.review_progress),
            view.requireViewById(R.id.review_error),
            view.requireViewById(R.id.review_error_text),
            view.requireViewById(R.id.review_retry),
            view.requireViewById(R.id.review_reset),
            view.requireViewById(R.id.review_content),
            view.requireViewById(R.id.review_amount),
            view.requireViewById(R.id.review_amount_slider),
            view.requireViewById(R.id.review_terms_check),
            view.requireViewById(R.id.review_btn_continue),
            view.requireViewById(R.id.review_btn_come_back_later),
        )
    }
}

class CheckIdentificationDialogBinding(val root: LinearLayout, val btnCancel: View, val btnContinue: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): CheckIdentificationDialogBinding {
            val root = inflater.inflate(R.layout.installment_review_check_identification_dialog, parent, attachToParent) as LinearLayout
            return CheckIdentificationDialogBinding(root, root.requireViewById(R.id.review_identification_cancel), root.requireViewById(R.id.review_identification_continue))
        }
    }
}

class PdfOverLimitDialogBinding(val root: LinearLayout, val closeButton: View) {
    companion object {
        fun inflate(inflater: LayoutInflater): PdfOverLimitDialogBinding {
            val root = inflater.inflate(R.layout.installment_review_pdf_over_limit_dialog, null, false) as LinearLayout
            return PdfOverLimitDialogBinding(root, root.requireViewById(R.id.review_pdf_over_limit_close))
        }
    }
}

/** The review stage with its arguments, kept under their class's name as the stage reads them. */
internal fun InstallmentReviewStageFragment.withArgs(args: uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs) = apply {
    arguments = android.os.Bundle().apply { putParcelable(uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs::class.java.name, args) }
}
