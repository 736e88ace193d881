/*
 * Loads a microloan application's terms from the credit service, lets the user tick each of its
 * conditions, and sends the application with the cards named in the screen's args.
 * SessionDetailsComponentImpl builds one store, whose bootstrapper fires Load at start.
 * SessionDetailsExecutor turns each intent into MicroloanEvent4 messages, which
 * SessionDetailsReducer folds into SessionDetailsState, and into SessionDetailsEvent labels for
 * navigation. With the verification flag on, Confirm opens the identification sheet; an OK
 * identification result (kind 3) feeds CreateApplication back into the store through the view
 * model. The composables only render the state and send intents back.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Path
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs
import uz.gallenex.feature.microloan.send.application.data.model.CardItem
import uz.gallenex.feature.microloan.send.application.data.model.CreateCreditApplicationModel
import uz.gallenex.feature.microloan.send.application.data.model.MicroloanConditionsItem
import uz.gallenex.feature.microloan.send.application.data.model.MicroloanDetails
import uz.gallenex.feature.microloan.send.application.data.model.SectionItem
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams

// Sending the microloan application (MicroloanSendApplicationFragment): the names that it calls and no file holds,
// written from its calls and from the first commit's view model of the screen (MicroloanSendViewModel: the details
// loaded, the conditions, the confirmation, the identification sheet, the application created).

/** The microloan application's details and its sending, at the bank's credit service. */
interface MicroloanApplicationApi {
    /**
     * The executor reads only the wrapped data; a non-2xx reply gives a null body, which the
     * executor treats like a failed load.
     */
    @GET("services/creditms/api/v1/microloan/applications/{id}")
    suspend fun getDetails(@Path("id") id: Long): Response<DefaultResponse<MicroloanApplicationDetailsResponse>>

    /**
     * The reply's data counts as sent only when its success flag is true; its id, when present,
     * becomes the result screen's id.
     */
    @POST("services/creditms/api/v1/microloan/applications/{id}/send")
    suspend fun send(@Path("id") id: Long, @Body body: MicroloanSendRequest): Response<DefaultResponse<CreateCreditApplicationModel>>
}

/** The application's terms as rows (a label and its value), its conditions and the send button's text. */
class MicroloanApplicationDetailsResponse(
    @SerializedName("rows") val rows: List<Row>?,
    @SerializedName("conditions") val conditions: List<Condition>?,
    @SerializedName("buttonText") val buttonText: String?,
) {
    /**
     * A null label or value becomes an empty string in toDetails, so a row is never dropped for
     * missing text.
     */
    class Row(@SerializedName("label") val label: String?, @SerializedName("value") val value: String?)

    /**
     * The id is what SessionDetailsIntent.ConditionChecked matches against when a checkbox
     * toggles.
     */
    class Condition(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("url") val url: String?,
    )

    /**
     * All rows go into a single section; null lists become empty, so rows = null yields one
     * section with no rows, and conditions = null yields no conditions.
     */
    fun toDetails() = MicroloanDetails(
        sections = listOf(SectionItem(rows.orEmpty().map {
            /**
             * Each row is built as TableCell.Text, the only cell type SessionDetailsScreen draws;
             * other types are skipped there.
             */
            IdentifiedPaymentType.create(TableCell.Text(UiText(it.label.orEmpty()), UiText(it.value.orEmpty())))
        })),
        buttonText = buttonText.orEmpty(),
        conditions = conditions.orEmpty().map { MicroloanConditionsItem(it.id, it.name.orEmpty(), it.text.orEmpty(), it.url.orEmpty()) },
    )
}

/** The cards that the loan is paid out to and repaid from. */
class MicroloanSendRequest(@SerializedName("cards") val cards: List<CardItem>)

/** What the screens above hand the sending (the microloan flow; the fragment's `SessionHolder`). */
interface MicroloanSendApplicationDeps : BaseComponent {
    /**
     * Used once per component to create MicroloanApplicationApi, inside the store's lazy block.
     */
    val retrofit: Retrofit
    /**
     * Read on every Confirm, so a flag change applies to the next tap.
     */
    val featureConfig: FeatureConfig
    /**
     * Shared by the view model for back, close, result and message navigation.
     */
    val sendApplicationRouter: MicroloanSendApplicationRouter
}

/** Where the screen goes: back, out of the flow, or on to the application's result; and the bank's messages. */
interface MicroloanSendApplicationRouter {
    fun back()
    fun close()
    fun openResult(applicationId: Long)
    fun showMessage(text: String)
}

interface SessionDetailsComponent {
    fun feature(): SessionDetailsViewModel
    fun createStore(): SessionDetailsStore
}

/**
 * The store and view model are lazy, and the view model needs the store, so calling feature()
 * first also builds the store; both methods return the same instances on every call.
 */
class SessionDetailsComponentImpl(
    private val deps: MicroloanSendApplicationDeps,
    private val args: MicroloanSendApplicationArgs,
) : SessionDetailsComponent {
    private val store: SessionDetailsStore by lazy {
        // Created inside the lazy block, so the API proxy is made only when the store is first
        // needed.
        val api = deps.retrofit.create(MicroloanApplicationApi::class.java)
        object : SessionDetailsStore,
            Store3<SessionDetailsIntent, SessionDetailsState, SessionDetailsEvent> by StoreFactory.createStore(
                initialState = SessionDetailsState(),
                bootstrapper = ActionBootstrapper(SessionDetailsIntent.Load),
                executorFactory = { SessionDetailsExecutor(api, args, deps.featureConfig) },
                reducer = SessionDetailsReducer,
            ) {}
    }
    private val viewModel by lazy { SessionDetailsViewModel(store, deps.sendApplicationRouter) }

    override fun feature() = viewModel

    override fun createStore() = store
}

/** The screen's navigation and the intents that come from outside the screen (the identification's result). */
class SessionDetailsViewModel(private val store: SessionDetailsStore, private val router: MicroloanSendApplicationRouter) {
    /**
     * Intents from outside the screen, such as the identification result, reach the executor
     * through here.
     */
    fun accept(intent: SessionDetailsIntent) = store.accept(intent)

    fun back() = router.back()

    /**
     * Opens the result screen for the id carried by SessionDetailsEvent.Navigate.
     */
    fun start(applicationId: Long) = router.openResult(applicationId)

    /** The client's identification, started before the application is sent ([withCongratulation] off: no closing screen). */
    fun open(activity: Activity, withCongratulation: Boolean): LiveData<Intent> = MutableLiveData(
        Intent(activity, RemoteIdentificationActivity::class.java).putExtra(
            "key_remote_identification_feature_params",
            RemoteIdentificationFeatureParams(
                if (withCongratulation) RemoteIdentificationEntryFlow.FullMyId else RemoteIdentificationEntryFlow.WithOutCongratulation,
            ),
        ),
    )

    fun message(text: String) = router.showMessage(text)

    fun finish() = router.close()
}

/** Launches the identification's intent with the screen's launcher. */
class OpenResultObserver(private val fragment: MicroloanSendApplicationFragment) : Observer<Intent> {
    /**
     * Each open call wraps its Intent in a new MutableLiveData holding that one value, which
     * LiveData hands to this observer once it is observed while active.
     */
    override fun onChanged(value: Intent) = fragment.resultLauncher.launch(value)
}

/** The identification's result (the fragment's launcher callback, kind 3): done, the application is sent. */
class SendApplicationResultDispatcher(private val fragment: MicroloanSendApplicationFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Results of any other kind, and any result that isn't RESULT_OK (for example the user backing
     * out), are ignored, so the application stays unsent.
     */
    override fun onActivityResult(result: ActivityResult) {
        // The store re-runs sending as if Confirm had passed with the flag off.
        if (kind == 3 && result.resultCode == Activity.RESULT_OK) fragment.viewModel.accept(SessionDetailsIntent.CreateApplication)
    }
}

interface SessionDetailsStore : Store3<SessionDetailsIntent, SessionDetailsState, SessionDetailsEvent>

/** The store, made on first use (the fragment's name for [RetainedStore.get]). */
fun <T : Store3<*, *, *>> RetainedStore<T>.resolveStore(): T = get()

fun <S : Any> storeState(store: Store3<*, S, *>): StateFlow<S> = store.states

fun <L : Any> storeEvents(store: Store3<*, *, L>): Flow<L> = store.labels

/** What the user does on the screen. */
sealed interface SessionDetailsIntent {
    /**
     * Sent by the bootstrapper at start and by the error screen's retry.
     */
    data object Load : SessionDetailsIntent
    /**
     * Toggles the condition rather than setting it, so the checkbox's new value is not needed.
     */
    class ConditionChecked(val id: Int) : SessionDetailsIntent
    /**
     * Ignored unless isButtonEnabled holds at the moment it is handled.
     */
    data object Confirm : SessionDetailsIntent
    data object CreateApplication : SessionDetailsIntent
    data object OpenIdentification : SessionDetailsIntent
    data object DismissBottomSheet : SessionDetailsIntent
    data object DismissDialog : SessionDetailsIntent
    data object Back : SessionDetailsIntent
}

/** The application's details, whether they load or failed, a sending under way, and the sheet and dialog shown. */
data class SessionDetailsState(
    val details: MicroloanDetails? = null,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isSending: Boolean = false,
    val errorMessage: String? = null,
    val isDialogVisible: Boolean = false,
    val isBottomSheetVisible: Boolean = false,
) {
    /**
     * Worked cases: conditions [checked, unchecked] gives false; after ticking the second it gives
     * true unless a send is running. With zero conditions, all() is true, so loaded details alone
     * enable the button.
     */
    val isButtonEnabled: Boolean get() = details != null && details.conditions.all { it.isChecked } && !isSending
}

/** Where the screen goes (the fragment's `ScreenEvent`). */
sealed interface SessionDetailsEvent {
    data object Back : SessionDetailsEvent
    /**
     * Carries the application id for the result screen.
     */
    class Navigate(val value: Long) : SessionDetailsEvent
    data object Open : SessionDetailsEvent
    /**
     * Carries the exception's text or the fallback "Error".
     */
    class Message(val value: String) : SessionDetailsEvent
    data object Close : SessionDetailsEvent
}

object SessionDetailsReducer : Reducer<SessionDetailsState, MicroloanEvent4> {
    override fun reduce(state: SessionDetailsState, message: MicroloanEvent4) = when (message) {
        is MicroloanEvent4.UpdateMicroloanDetails -> state.copy(details = message.details, isLoading = false, isError = false)
        // The previous details are kept; the screen shows the error branch first anyway.
        MicroloanEvent4.SetErrorState -> state.copy(isLoading = false, isError = true)
        // Clears the error so a retry shows the loading text until the reply arrives.
        MicroloanEvent4.SetLoadingState -> state.copy(isLoading = true, isError = false)
        is MicroloanEvent4.OnChangeLoadingState -> state.copy(isSending = message.isLoading)
        is MicroloanEvent4.UpdateCheckBox -> state.copy(details = state.details?.copy(conditions = message.updatedConditions))
        is MicroloanEvent4.UpdateBottomSheetVisibility -> state.copy(isBottomSheetVisible = message.isVisible)
        is MicroloanEvent4.ReviewStageBottomSheetVisibility -> state.copy(isDialogVisible = message.isVisible)
    }
}

/**
 * Loads the application's details; once every condition is checked, confirming sends the application with the cards
 * chosen (with the verification flag on, the identification comes first); a refusal shows in the dialog, a sent
 * application goes on to its result.
 */
class SessionDetailsExecutor(
    private val api: MicroloanApplicationApi,
    private val args: MicroloanSendApplicationArgs,
    private val featureConfig: FeatureConfig,
) : MviStore<SessionDetailsIntent, SessionDetailsIntent, SessionDetailsState, MicroloanEvent4, SessionDetailsEvent> {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; dispose cancels any load
     * or send still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Null before subscribe and after dispose.
     */
    private var observer: MviStore.StoreObserver<SessionDetailsState, MicroloanEvent4, SessionDetailsIntent, SessionDetailsEvent>? = null

    override fun subscribe(observer: MviStore.StoreObserver<SessionDetailsState, MicroloanEvent4, SessionDetailsIntent, SessionDetailsEvent>) {
        this.observer = observer
    }

    /**
     * After this, accept returns at once for every intent, because the observer is gone.
     */
    override fun dispose() {
        observer = null
        scope.cancel()
    }

    /**
     * Bootstrapper actions and user intents share one path, so the startup Load is the same as a
     * retry.
     */
    override fun dispatch(action: SessionDetailsIntent) = accept(action)

    override fun accept(intent: SessionDetailsIntent) {
        // Intents that arrive before subscribe or after dispose are dropped.
        val observer = observer ?: return
        when (intent) {
            SessionDetailsIntent.Load -> scope.launch {
                observer.onMessage(MicroloanEvent4.SetLoadingState)
                // Both a thrown network error and a missing body or data end as null, and so as
                // the error state.
                val details = runCatching { api.getDetails(args.applicationId).body()?.data }.getOrNull()
                observer.onMessage(if (details != null) MicroloanEvent4.UpdateMicroloanDetails(details.toDetails()) else MicroloanEvent4.SetErrorState)
            }
            is SessionDetailsIntent.ConditionChecked -> {
                // Nothing is toggled before the details load.
                val conditions = observer.state.details?.conditions ?: return
                // Example: ids 1 (unchecked) and 2 (checked) with ConditionChecked(1) give both
                // checked. Every condition sharing the id flips.
                val updated = conditions.map { if (it.id == intent.id) it.copy(isChecked = !it.isChecked) else it }
                // The reducer uses only the updated list; the all-checked flag is recomputed by
                // isButtonEnabled.
                observer.onMessage(MicroloanEvent4.UpdateCheckBox(updated, updated.all { it.isChecked }))
            }
            // Re-checked here, so a tap during a send or with an unticked condition does nothing.
            SessionDetailsIntent.Confirm -> if (observer.state.isButtonEnabled) {
                if (featureConfig.getFeature(MicroloanVerificationFlag).enabled) {
                    // Only shows the sheet; sending waits for OpenIdentification and the
                    // identification's OK result.
                    observer.onMessage(MicroloanEvent4.UpdateBottomSheetVisibility(true))
                } else {
                    // Handled synchronously on the same path as the identification's result.
                    accept(SessionDetailsIntent.CreateApplication)
                }
            }
            SessionDetailsIntent.OpenIdentification -> {
                // The sheet is hidden before the Open label, so it does not stay up behind the
                // identification.
                observer.onMessage(MicroloanEvent4.UpdateBottomSheetVisibility(false))
                observer.onLabel(SessionDetailsEvent.Open)
            }
            SessionDetailsIntent.CreateApplication -> scope.launch {
                // Disables the button and shows its loading state for the whole request.
                observer.onMessage(MicroloanEvent4.OnChangeLoadingState(true))
                // Every card in the args is sent, each as its pan and expiry.
                val body = MicroloanSendRequest(args.list.map { CardItem(it.pan, it.expiry) })
                val result = runCatching { api.send(args.applicationId, body).body()?.data }
                // Cleared before branching, so both success and failure end the sending state.
                observer.onMessage(MicroloanEvent4.OnChangeLoadingState(false))
                val created = result.getOrNull()
                // Only an explicit true counts; an exception, a missing body, or success false or
                // null all take the failure branch.
                if (created?.success == true) {
                    // Falls back to the application's own id when the reply carries none.
                    observer.onLabel(SessionDetailsEvent.Navigate(created.id ?: args.applicationId))
                } else {
                    // A reply that came back without success has no exception, so it shows
                    // "Error", as does an exception without a message.
                    observer.onLabel(SessionDetailsEvent.Message(result.exceptionOrNull()?.message ?: "Error"))
                    // Opens ApplicationDialog, which stays until DismissDialog.
                    observer.onMessage(MicroloanEvent4.ReviewStageBottomSheetVisibility(true))
                }
            }
            SessionDetailsIntent.DismissBottomSheet -> observer.onMessage(MicroloanEvent4.UpdateBottomSheetVisibility(false))
            SessionDetailsIntent.DismissDialog -> observer.onMessage(MicroloanEvent4.ReviewStageBottomSheetVisibility(false))
            // Routed as a label, so the screen decides how to go back.
            SessionDetailsIntent.Back -> observer.onLabel(SessionDetailsEvent.Back)
        }
    }
}

/** The flag that asks for the client's identification before the application is sent. */
object MicroloanVerificationFlag : IdentifiedItem3<BooleanFlag> {
    /**
     * The remote key that featureConfig looks up on each Confirm.
     */
    override val id: String
        get() = "enable_microloan_verification"

    /**
     * The flag's default value is off.
     */
    override val item: BooleanFlag
        get() = BooleanFlag(false)
}

/**
 * A resource-based text gives an empty string here.
 */
private fun UiText.text(): String = when (this) {
    is UiText.Text -> text.text
    is UiText.Res -> ""
}

/** The application's terms, its conditions to accept, and the send button. */
@Composable
fun SessionDetailsScreen(state: SessionDetailsState, onIntent: (SessionDetailsIntent) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val details = state.details
        // Error is checked first, so the error screen wins even if old details remain; with no
        // details and no error, the loading message shows.
        when {
            state.isError -> {
                Text(stringResource(R.string.installment_select_card_failed))
                // Load clears the error and loads the details again.
                TextButton(onClick = { onIntent(SessionDetailsIntent.Load) }) { Text(stringResource(R.string.installment_select_card_retry)) }
            }
            details == null -> Text(stringResource(R.string.ui_load_state_load_message))
            else -> {
                // return@forEach skips a row that is not a Text cell and goes on to the next one.
                details.sections.forEach { section ->
                    section.rows.forEach { row ->
                        val cell = row.type as? TableCell.Text ?: return@forEach
                        Row(Modifier.fillMaxWidth()) {
                            // The label takes the remaining width, which keeps the value at the
                            // row's end.
                            Text(cell.label.text(), Modifier.weight(1f))
                            Text(cell.contentText.text())
                        }
                    }
                }
                details.conditions.forEach { condition ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The checked value comes only from state; a tap sends a toggle and the
                        // checkbox redraws when the reducer updates the condition.
                        Checkbox(checked = condition.isChecked, onCheckedChange = { onIntent(SessionDetailsIntent.ConditionChecked(condition.id)) })
                        Text(condition.conditionName)
                    }
                }
                // Takes the free height, which pushes the button to the bottom of the column.
                Spacer(Modifier.weight(1f))
                // Enabled only when isButtonEnabled holds, and shows progress while isSending is
                // true.
                ButtonMaker(
                    textRes = R.string.common_continue,
                    modifier = Modifier.fillMaxWidth(),
                    enable = state.isButtonEnabled,
                    loading = state.isSending,
                    clickListener = { onIntent(SessionDetailsIntent.Confirm) },
                )
            }
        }
    }
}

/** The application refused: the bank's message, closed by OK. */
@Composable
fun ApplicationDialog(isVisible: Boolean, onIntent: (SessionDetailsIntent) -> Unit) {
    // Nothing is composed while the reducer keeps the dialog hidden.
    if (!isVisible) return
    // Dismissing and OK both send DismissDialog. The text is the fixed failure string; the
    // refusal's message goes out separately as a Message label.
    AlertDialog(
        onDismissRequest = { onIntent(SessionDetailsIntent.DismissDialog) },
        confirmButton = { TextButton(onClick = { onIntent(SessionDetailsIntent.DismissDialog) }) { Text(stringResource(android.R.string.ok)) } },
        text = { Text(stringResource(R.string.installment_select_card_failed)) },
    )
}

/** The identification asked for before the application is sent. */
@Composable
fun ApplicationBottomSheet(isVisible: Boolean, onIntent: (SessionDetailsIntent) -> Unit) {
    // Visibility comes from isBottomSheetVisible, which Confirm sets and OpenIdentification or
    // DismissBottomSheet clears.
    if (!isVisible) return
    // Dismissing sends DismissBottomSheet; the first-click handler does nothing.
    BottomSheet(
        properties = BottomSheetConfig.create(showHandle = true),
        onFirstClick = {},
        onDismiss = { onIntent(SessionDetailsIntent.DismissBottomSheet) },
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.microloan_send_identification), style = AppTheme.typography.title)
            // Continue sends OpenIdentification, which hides this sheet and emits the Open label.
            ButtonMaker(
                textRes = R.string.common_continue,
                modifier = Modifier.fillMaxWidth(),
                clickListener = { onIntent(SessionDetailsIntent.OpenIdentification) },
            )
        }
    }
}
