/*
 * Wires the microloan confirmation screen. ConfirmDepsImpl builds a ConfirmViewModel from the
 * parent's dependencies and the screen arguments. The view model starts loading credit details as
 * soon as it is created, keeps a ConfirmUiState in a StateFlow, and sends one-off navigation
 * through a buffered channel read as a flow. The composables render the details, the checkbox, the
 * continue and back buttons and the error dialog, and report user actions back to accept as
 * MicroloanEvent7 values. The payment schedule downloads through DownloadManager, and
 * DownloadCompleteReceiver reports how each download ended.
 */
package uz.myid.android.sdk

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.confirm.application.args.ConfirmApplicationArgs
import uz.gallenex.feature.microloan.confirm.application.data.model.CreditDetails

// What ConfirmApplicationFragment (the microloan application's confirmation) calls and no file holds,
// written from its calls.

/** The deps that the confirmation takes from its parents. */
interface ParentDeps : BaseComponent {
    /**
     * ConfirmDepsImpl calls these each time it builds a view model or a router.
     */
    fun confirmApplicationRouter(): ConfirmApplicationRouter
    fun creditRepository(): CreditRepository2
    fun downloadManager(): DownloadManager
}

/** Where the confirmation leads. */
interface ConfirmApplicationRouter {
    fun back()
    fun openMainPage(sessionId: String, activity: FragmentActivity)
    fun openPdfViewer(link: String?)

    /** Starts the identification; its result hands the screen the intent to launch. */
    fun openIdentityVerification(activity: FragmentActivity, isMicroloan: Boolean): ResultLoader<NavResult>
}

/** The credit's details and its approval (as `ConfirmApplicationRepositoryImpl` of the first commit declares them). */
interface CreditRepository2 {
    /**
     * Both calls return Result. The view model reads failures through onFailure or getOrDefault,
     * so nothing is thrown to the screen.
     */
    suspend fun getCreditDetails(creditId: Long, userToken: String): Result<CreditDetails?>
    /**
     * Approval comes back as a Boolean inside Result, and the view model treats a failed Result
     * the same as false.
     */
    suspend fun approveCredit(userToken: String, creditId: Long, evidenceId: String?): Result<Boolean>
}

/** The confirmation's component. */
interface ConfirmDeps : BaseComponent {
    fun confirmViewModel(): ConfirmViewModel
    fun router(): ConfirmApplicationRouter
}

class ConfirmDepsImpl(private val deps: ParentDeps, private val args: ConfirmApplicationArgs) : ConfirmDeps {
    /**
     * Builds a new ConfirmViewModel on every call, and each new instance starts its own detail
     * load from its init block.
     */
    override fun confirmViewModel() = ConfirmViewModel(args, deps.creditRepository(), deps.downloadManager())
    override fun router() = deps.confirmApplicationRouter()
}

/** The screen's state; [showScreenContent] shows the full-screen loader. */
data class ConfirmUiState(
    val isLoading: Boolean = false,
    val details: CreditDetails? = null,
    val isChecked: Boolean = false,
    val showErrorDialog: Boolean = false,
) {
    val showScreenContent: Boolean get() = isLoading
    /**
     * Continue is enabled only when details are loaded, the condition is ticked and no request is
     * running. E.g. details present, checked and isLoading true gives false.
     */
    val continueEnabled: Boolean get() = details != null && isChecked && !isLoading
}

/** Loads the application's credit details, downloads its payment graph and approves it once identified. */
class ConfirmViewModel(
    private val args: ConfirmApplicationArgs,
    private val repository: CreditRepository2,
    private val downloadManager: DownloadManager,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Main.immediate runs state
     * updates on the main thread without re-dispatching when already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val state = MutableStateFlow(ConfirmUiState())
    /**
     * BUFFERED lets trySend succeed before anyone collects, until the buffer fills. receiveAsFlow
     * delivers each event to one collector, once.
     */
    private val events = Channel<NavigationEvent3>(Channel.BUFFERED)

    /**
     * Loading starts in the constructor, so the state may already be loading before the screen
     * collects it.
     */
    init {
        accept(MicroloanEvent7.GetCreditDetails)
    }

    fun toStateHolder(): StateFlow<ConfirmUiState> = state

    fun toEventFlow(): Flow<NavigationEvent3> = events.receiveAsFlow()

    /**
     * The single entry point for UI events: some events update state, some send navigation events
     * and some launch server requests.
     */
    fun accept(event: MicroloanEvent7) {
        when (event) {
            MicroloanEvent7.GetCreditDetails -> scope.launch {
                state.update { it.copy(isLoading = true) }
                // A successful null result keeps any details already held instead of clearing
                // them, while a failure raises the error dialog.
                repository.getCreditDetails(args.applicationNumber, args.clientId)
                    .onSuccess { details -> state.update { it.copy(isLoading = false, details = details ?: it.details) } }
                    .onFailure { state.update { it.copy(isLoading = false, showErrorDialog = true) } }
            }
            // The box toggles, so two clicks restore the original value.
            MicroloanEvent7.CheckBoxClick -> state.update { it.copy(isChecked = !it.isChecked) }
            // Does nothing while details or their download button are missing. Otherwise it queues
            // the file, with a notification shown during the download and after it completes.
            MicroloanEvent7.DownloadGraphicPayments -> state.value.details?.downloadButton?.let { button ->
                downloadManager.enqueue(
                    DownloadManager.Request(Uri.parse(button.url)).setTitle(button.title)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                )
            }
            // A finished download needs no state change here.
            MicroloanEvent7.DownloadSuccessFile -> Unit
            // All these failure events raise the same error dialog flag.
            MicroloanEvent7.DownloadFailureFile, MicroloanEvent7.DownloadFailed,
            MicroloanEvent7.OpenApproveMicroloanErrorDialog, MicroloanEvent7.FailVerification ->
                state.update { it.copy(showErrorDialog = true) }
            MicroloanEvent7.DismissApproveMicroloanErrorDialog -> state.update { it.copy(showErrorDialog = false) }
            is MicroloanEvent7.OpenPdfViewer -> events.trySend(NavigationEvent3.OpenPdfViewer(event.url))
            is MicroloanEvent7.ConfirmMicroloanClick, MicroloanEvent7.BottomSheetContinueClick ->
                events.trySend(NavigationEvent3.OpenIdentityVerificationFragment)
            // Dismissing the bottom sheet leaves the state as it is.
            MicroloanEvent7.DismissBottomSheetRequest -> Unit
            // Identification finished without an evidence id, so approval is requested with null.
            MicroloanEvent7.VerificationComplete -> approve(null)
            is MicroloanEvent7.ApproveMicroloan -> approve(event.hashcode)
            MicroloanEvent7.ExitScreen -> events.trySend(NavigationEvent3.GoBack)
        }
    }

    /**
     * Shows the loader, asks the server to approve, then opens the main page or shows the error
     * dialog.
     */
    private fun approve(evidenceId: String?) {
        scope.launch {
            state.update { it.copy(isLoading = true) }
            // getOrDefault(false) makes a failed request count as not approved.
            val approved = repository.approveCredit(args.clientId, args.loanId, evidenceId).getOrDefault(false)
            // E.g. approved true clears loading and keeps the dialog hidden, while false clears
            // loading and shows the dialog.
            state.update { it.copy(isLoading = false, showErrorDialog = !approved) }
            // send suspends if the buffer is full, unlike the trySend calls in accept. The main
            // page receives the application number as text.
            if (approved) events.send(NavigationEvent3.OpenMainPage(args.applicationNumber.toString()))
        }
    }
}

/** Tells the screen how the download it started ended: the file's address, or a failure. */
class DownloadCompleteReceiver(
    private val onComplete: (String) -> Unit,
    private val onFailure: () -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing id gives -1, the query then finds no row, and onFailure runs.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // If the system service is unavailable, failure is reported at once.
        val manager = context.getSystemService(DownloadManager::class.java) ?: return onFailure()
        // use closes the cursor even when a column lookup throws.
        manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            val done = cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
            // The local URI is read only for a successful download, so a successful row with a
            // null URI still counts as a failure.
            val uri = if (done) cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)) else null
            if (uri != null) onComplete(uri) else onFailure()
        }
    }
}

/** Hands the identification's intent to the confirmation's launcher. */
class NavResultObserver(private val fragment: ConfirmApplicationFragment) : (NavResult) -> Unit {
    override fun invoke(navResult: NavResult) {
        // Only identification requests launch an intent; any other NavResult is ignored.
        if (navResult is IdentificationNavRequest) fragment.intentLauncher.launch(navResult.payload)
    }
}

/** The activity answered OK. */
val androidx.activity.result.ActivityResult.isSuccess: Boolean get() = resultCode == android.app.Activity.RESULT_OK

/** The arguments of type [T], put under their class name. */
inline fun <reified T : Parcelable> Bundle.parcelable(): T? = getParcelableCompat<T>()

/** The full-screen loader's style. */
typealias ScreenContentStyle = LoaderStyle

/**
 * The default loader style is the full-screen one.
 */
fun LoaderStyle.Companion.default() = fullScreen()

@Composable
fun ScreenContent(style: LoaderStyle) = Loader(style)

/** The credit's details, its payment graph and its condition to accept. */
@Composable
fun ConfirmScaffold(viewState: ConfirmUiState, onLoadGraphicPayments: () -> Unit, onEvent: (MicroloanEvent7) -> Unit) {
    // Nothing is drawn until details have arrived.
    val details = viewState.details ?: return
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Each block appears only when the server sent that part.
        details.approvedAmount?.let { amount ->
            Text(amount.title)
            Text("${formatAmount(amount.amount)} ${amount.currency}")
        }
        // Missing fields are dropped, so the lines below move up. E.g. with term null, the screen
        // shows the monthly amount, rate and day.
        listOfNotNull(details.monthlyAmount?.let { formatAmount(it).toString() }, details.term, details.rate, details.day)
            .forEach { Text(it, Modifier.padding(top = 8.dp)) }
        details.downloadButton?.let { button ->
            TextButton(onClick = onLoadGraphicPayments) { Text(button.title) }
        }
        details.condition?.let { condition ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box toggles acceptance, while tapping the condition's text opens its
                // document instead.
                SimpleCheckBox(checked = viewState.isChecked) { onEvent(MicroloanEvent7.CheckBoxClick) }
                Text(condition.conditionName, Modifier.clickable { onEvent(MicroloanEvent7.OpenPdfViewer(condition.conditionUrl)) })
            }
        }
    }
}

/** Continue confirms the microloan, back leaves the screen. */
@Composable
fun ContinueBackButtons(isContinueButtonEnable: Boolean, onEvent: (MicroloanEvent7) -> Unit) = Column(Modifier.fillMaxWidth().padding(16.dp)) {
    // ConfirmMicroloanClick makes the view model send the identification navigation event.
    Button(R.string.common_continue, Modifier.fillMaxWidth(), SizeToken.LargeSize, ButtonStyle.PrimaryStyle, isContinueButtonEnable) {
        onEvent(MicroloanEvent7.ConfirmMicroloanClick())
    }
    // ExitScreen makes the view model send GoBack.
    Button(R.string.common_back, Modifier.fillMaxWidth(), SizeToken.LargeSize, ButtonStyle.SecondaryStyle) {
        onEvent(MicroloanEvent7.ExitScreen)
    }
}

/** The error dialog; closing it dismisses it. */
@Composable
fun showDismissDialog(onDismiss: () -> Unit) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_close)) } },
    title = { Text(stringResource(R.string.common_error)) },
)
