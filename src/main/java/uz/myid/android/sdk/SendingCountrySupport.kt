/*
 * Runs the country step of a sending transfer as a store with state and effects. The store loads
 * the countries as soon as it is made and takes the screen's intents through accept. It passes
 * every state change as a message through the reducer into a StateFlow. One-off actions, such as
 * going back, showing a message or opening the amount input, leave through a separate effect flow.
 * The navigation object carries those actions out on the activity, including the identification
 * round trip whose result comes back as a loader, while the composables below only read the state
 * and hand intents back to accept.
 */
package uz.myid.android.sdk

import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.feature.upt.domain.model.CountryResponseModel
import uz.gallenex.feature.upt.domain.model.TransferTypeResponseModel
import uz.gallenex.feature.upt.sending.country.model.CountryListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.CountryModel
import uz.gallenex.feature.upt.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel
import uz.gallenex.feature.upt.sending.country.model.mapper.buildCountryBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.mapper.buildReceiptMethodBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.mapper.toCountryModel
import uz.gallenex.feature.upt.sending.country.model.mapper.toReceiptMethodModel
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureContract
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams

/*
 * Written (no file holds them): what SendingCountryFragment (the UPT sending step: the country, the
 * receipt method and its inputs) calls — its deps, component, navigation, store with its state,
 * intents and effects, and the form pieces that stand in no file. The first commit's store kit for
 * this step (ObservableStore, the executors) names an MVI framework that is in no
 * file; this store does its work over TransferService (`countries`, `transfer-types`) with the first
 * commit's models and mappers of `uz.gallenex.feature.upt.sending.country.model`, its messages
 * (PhoneBookState) and its reducer (CountryFormReducer).
 */

/** What the step needs from its host (UptFlowFragment). */
class SendingCountryDeps(val activity: FragmentActivity, val transferService: TransferService) : BaseComponent

/**
 * The repository getter builds a new store on each read, and each store starts its own countries
 * load from its init block, so a caller has to read it once and keep that instance.
 */
class SendingCountryComponent(private val deps: SendingCountryDeps) {
    /**
     * Made once with the component and bound to the deps' activity, which showMessage and
     * openSending use.
     */
    val navigation = SendingCountryNavigation(deps.activity)

    /** The store, made once by the fragment's holder. */
    val repository: SendingCountryStore get() = SendingCountryStore(deps.transferService)
}

class SendingCountryNavigation(private val activity: FragmentActivity) {
    /**
     * Uses the activity passed in rather than the one the class holds, and dismisses every dialog
     * among that manager's fragments; allowing state loss lets this run after the activity has
     * saved its state without throwing.
     */
    fun dismissDialog(activity: FragmentActivity) {
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }

    fun showMessage(text: String) = Toast.makeText(activity, text, Toast.LENGTH_LONG).show()

    /** The amount input with the country and receipt method picked. */
    fun openSending(args: UptSendingInputArgs) = AmountFormatter.openFragment(
        activity.supportFragmentManager,
        UptSendingInputFragment().apply { arguments = androidx.core.os.bundleOf(UptSendingInputArgs::class.java.name to args) },
        true,
        true,
    )

    /** The remote identification; its result comes back through the loader. */
    fun openForResult(activity: FragmentActivity): ResultLoader<NavResult> {
        // The same key names the registry entry and the wire's slot, so the loader returned below
        // reads the slot that the callback fills.
        val key = "user_identification"
        val wire = NavResultWire()
        // Declared before the registration so the callback can refer to the launcher and
        // unregister it; an entry registered straight on the registry is not tied to a lifecycle
        // and stays until unregistered.
        var launcher: ActivityResultLauncher<RemoteIdentificationFeatureParams>? = null
        launcher = activity.activityResultRegistry.register(key, RemoteIdentificationFeatureContract) { result ->
            launcher?.unregister()
            // Only a Success result counts as success; every other result becomes a Failure whose
            // message is that result's toString.
            wire.put(key, if (result is RemoteIdentificationFeatureContract.ResultAction.Success) NavResult.Success else NavResult.Failure(IllegalStateException(result.toString())))
        }
        // Launched right after registering, so the loader is handed out only once the
        // identification screen is on its way.
        launcher.launch(RemoteIdentificationFeatureParams(entryFlow = RemoteIdentificationEntryFlow.WithOutCongratulation))
        return wire.resultLoader(key)
    }
}

typealias SuccessNavResult = NavResult.Success

/** The identification's result to the screen's handler. */
fun ForResultObserver(host: SendingCountryFragment): (NavResult) -> Unit = NavResultHandler(host)

/** The step's state, as the first commit's CountryFormReducer keeps it; the fragment reads it as SendingState. */
data class CountryFormState(
    val isLoading: Boolean = false,
    val countries: List<CountryModel> = emptyList(),
    val selectedCountry: CountryModel? = null,
    val receiptMethod: ReceiptMethodModel? = null,
    val receiptMethods: List<ReceiptMethodModel> = emptyList(),
    val receiptInputs: List<ReceiptMethodModel.Input> = emptyList(),
    val error: ErrorBottomSheetModel? = null,
    val receiptMethodList: ReceiptMethodListBottomSheetModel? = null,
    val countryListModel: CountryListBottomSheetModel? = null,
    val countrySearch: String = "",
    val isCountrySearchVisible: Boolean = false,
    val query: String? = null,
) {
    // These getters give the fragment's names for the reducer's fields, so the screen reads them
    // without knowing how the reducer keeps them.
    val country: CountryModel? get() = selectedCountry
    val inputs: List<ReceiptMethodModel.Input> get() = receiptInputs
    val scrimVisible: Boolean get() = isLoading
    // The country field stays disabled until a countries load returns at least one country; a
    // failed load leaves it disabled.
    val countryEnabled: Boolean get() = countries.isNotEmpty()
    val receiptMethodEnabled: Boolean get() = receiptMethods.isNotEmpty()
    // all is true on an empty list, so a chosen method with no inputs enables continue at once,
    // while a single input failing its length check keeps it off.
    val continueEnabled: Boolean get() = receiptMethod != null && receiptInputs.all { it.isValidControlNumberLength() }
}

typealias SendingState = CountryFormState

/**
 * Everything the screen can ask of the store; the when in accept names each case with no else
 * branch, so a new intent needs its own branch there.
 */
sealed interface SendingCountryIntent {
    data object BackAction : SendingCountryIntent
    data object CountryClick : SendingCountryIntent
    class CountrySelected(val country: CountryModel) : SendingCountryIntent
    data object ReceiptMethodClick : SendingCountryIntent
    class ReceiptMethodSelected(val receiptMethod: ReceiptMethodModel) : SendingCountryIntent
    data object SheetDismiss : SendingCountryIntent
    class InputChanged(val input: ReceiptMethodModel.Input, val value: String) : SendingCountryIntent
    data object Continue : SendingCountryIntent
    data object ResultOk : SendingCountryIntent
}

/**
 * One-off actions for the fragment, sent through the effect flow rather than the state so that
 * they are not acted on again when the state is read anew.
 */
sealed interface SendingCountryEffect {
    data object Back : SendingCountryEffect
    data object Dismiss : SendingCountryEffect
    class Message(val text: String) : SendingCountryEffect
    class Open(val input: UptSendingInputArgs) : SendingCountryEffect
    data object OpenForResult : SendingCountryEffect
}

/** The step's store: the countries on start, a country's receipt methods, a method's inputs (each change through CountryFormReducer); continue opens the amount input. */
class SendingCountryStore(private val service: TransferService) {
    /**
     * The Main dispatcher keeps dispatches and emits on the main thread, with only the service
     * calls moved to IO; the supervisor job keeps one failing launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val reducer = CountryFormReducer()
    /**
     * Held so that a newer country pick can cancel a receipt-method load still running for an
     * earlier pick.
     */
    private var receiptMethodsJob: Job? = null
    private val states = MutableStateFlow(CountryFormState())
    val stateFlow: StateFlow<CountryFormState> = states
    /**
     * There is no replay, so an effect emitted while nothing collects is not kept. tryEmit never
     * suspends, so it drops an effect when eight already wait for a slow collector.
     */
    private val effectFlow = MutableSharedFlow<SendingCountryEffect>(extraBufferCapacity = 8)
    val effects: Flow<SendingCountryEffect> = effectFlow

    init {
        // Starts the first load as the store is made, so every store begins with a countries
        // request on its way.
        loadCountries()
    }

    /**
     * update retries the reducer when another writer changed the state between its read and its
     * write, so one message may be reduced more than once and the reducer has to stay free of side
     * effects.
     */
    private fun dispatch(message: PhoneBookState) = states.update { reducer.reduce(it, message) }

    private fun loadCountries() {
        // Loading is set before the launch, so the scrim shows at once, also on the reload after
        // identification.
        dispatch(PhoneBookState.LoadingChanged(true))
        scope.launch {
            // The answer is read as a Result, so a failed request does not stop the steps below:
            // they still clear loading and report the error.
            val answer = withContext(Dispatchers.IO) { service.getCountries() }
            // On failure getOrNull is null and the country list is replaced by an empty one; a
            // country with a null id becomes id 0, and a null name or code becomes an empty
            // string.
            dispatch(PhoneBookState.CountriesLoaded(answer.getOrNull().orEmpty().map { c -> CountryResponseModel(c.id ?: 0, c.name ?: "", c.code ?: "").toCountryModel() }))
            // Loading is cleared before the message is emitted, so the scrim is gone when the
            // error shows.
            dispatch(PhoneBookState.LoadingChanged(false))
            // A failure whose exception has no message still emits, with an empty text.
            answer.exceptionOrNull()?.let { effectFlow.tryEmit(SendingCountryEffect.Message(it.message.orEmpty())) }
        }
    }

    fun accept(intent: SendingCountryIntent) {
        when (intent) {
            SendingCountryIntent.BackAction -> effectFlow.tryEmit(SendingCountryEffect.Back)
            // The sheet is built from the countries held at this moment, so a click before the
            // load returns builds it from an empty list.
            SendingCountryIntent.CountryClick -> dispatch(PhoneBookState.CountryListShown(buildCountryBottomSheetModel(states.value.countries)))
            SendingCountryIntent.ReceiptMethodClick -> dispatch(PhoneBookState.ReceiptMethodListShown(buildReceiptMethodBottomSheetModel(states.value.receiptMethods)))
            // Both sheets are cleared because the intent does not say which one was closed.
            SendingCountryIntent.SheetDismiss -> {
                dispatch(PhoneBookState.CountryListShown(null))
                dispatch(PhoneBookState.ReceiptMethodListShown(null))
            }
            is SendingCountryIntent.CountrySelected -> {
                // The country is stored, its list closed and the scrim shown before the request
                // starts.
                dispatch(PhoneBookState.CountrySelected(intent.country))
                dispatch(PhoneBookState.CountryListShown(null))
                dispatch(PhoneBookState.LoadingChanged(true))
                // Cancelling the earlier job first keeps a slow answer for a previous country from
                // overwriting the methods of the newer one. The cancelled job never reaches its
                // own loading reset, so the new job clears loading instead.
                receiptMethodsJob?.cancel()
                receiptMethodsJob = scope.launch {
                    val answer = withContext(Dispatchers.IO) { service.getTransferTypes(intent.country.id) }
                    // On failure the method list is emptied, which disables the receipt-method
                    // field.
                    dispatch(PhoneBookState.ReceiptMethodsLoaded(answer.getOrNull().orEmpty().map { t -> t.toModel().toReceiptMethodModel() }))
                    dispatch(PhoneBookState.LoadingChanged(false))
                    answer.exceptionOrNull()?.let { effectFlow.tryEmit(SendingCountryEffect.Message(it.message.orEmpty())) }
                }
            }
            is SendingCountryIntent.ReceiptMethodSelected -> {
                // The chosen method is stored and its list closed in two separate messages.
                dispatch(PhoneBookState.ReceiptMethodSelected(intent.receiptMethod))
                dispatch(PhoneBookState.ReceiptMethodListShown(null))
            }
            is SendingCountryIntent.InputChanged -> dispatch(PhoneBookState.ReceiptInputsLoaded(states.value.receiptInputs.map {
                // Rebuilds the whole inputs list, changing only the entry whose key matches.
                // Whitespace is removed before the cut to the maximum length, so "12 34 5" with a
                // maximum of 4 is stored as "1234".
                if (it.key == intent.input.key) it.copy(controlNumber = intent.value.filter { c -> !c.isWhitespace() }.take(it.controlNumberMaxLength)) else it
            }))
            SendingCountryIntent.Continue -> {
                val state = states.value
                // Continue does nothing without a country, without a method, or while
                // continueEnabled is false, so a click that arrives from a disabled button is
                // ignored.
                val country = state.selectedCountry ?: return
                val method = state.receiptMethod ?: return
                if (!state.continueEnabled) return
                // A method with a null id is sent as 0 and a null name as an empty string. Only
                // the first currency's alpha code is passed, or an empty string when the method
                // has no currencies.
                effectFlow.tryEmit(SendingCountryEffect.Open(UptSendingInputArgs(country.code, country.name, method.id ?: 0, method.name.orEmpty(), method.currencies.firstOrNull()?.alphaCode.orEmpty())))
            }
            // A successful identification reloads the countries from scratch, with the scrim shown
            // again.
            SendingCountryIntent.ResultOk -> loadCountries()
        }
    }

    /**
     * Copies the service response into the domain model field by field; a null currencies or
     * inputs list stays null rather than becoming empty.
     */
    private fun TransferTypeResponse.toModel() = TransferTypeResponseModel(
        id, name, code,
        currencies?.map { TransferTypeResponseModel.Currency(it.name, it.numCode, it.alphaCode) },
        deliveryTimeNote,
        inputs?.map { TransferTypeResponseModel.Input(it.key, it.label, it.placeholder, it.hint) },
    )
}

/** The step's continue button. */
@Composable
fun SendingCountryButton(state: SendingState, accept: (SendingCountryIntent) -> Unit) =
    ButtonMaker(R.string.common_continue, Modifier.fillMaxWidth(), enable = state.continueEnabled) { accept(SendingCountryIntent.Continue) }

/** The country and receipt-method lists. */
@Composable
fun SendingCountrySheets(state: SendingState, accept: (SendingCountryIntent) -> Unit) {
    // Each sheet shows only while its model is set in the state; dismissing either one sends
    // SheetDismiss, which clears both.
    state.countryListModel?.let { model ->
        BottomSheet(model, { accept(SendingCountryIntent.SheetDismiss) }) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                // A tap only sends the pick; the store closes the sheet itself.
                model.items.items.forEach { country ->
                    Text(country.name, Modifier.fillMaxWidth().clickable { accept(SendingCountryIntent.CountrySelected(country)) }.padding(vertical = 12.dp), color = appColors.textPrimary)
                }
            }
        }
    }
    state.receiptMethodList?.let { model ->
        BottomSheet(model, { accept(SendingCountryIntent.SheetDismiss) }) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                model.items.items.forEach { method ->
                    Column(Modifier.fillMaxWidth().clickable { accept(SendingCountryIntent.ReceiptMethodSelected(method)) }.padding(vertical = 12.dp)) {
                        Text(method.name.orEmpty(), color = appColors.textPrimary)
                        // The delivery time line appears only for methods that have a note.
                        method.deliveryTimeNote?.let { Text(it, color = appColors.textSecondary) }
                    }
                }
            }
        }
    }
}

/** A field that shows its value (or placeholder) under its label and opens a list on click. */
@Composable
fun CountryTextField(text: String, @StringRes labelRes: Int, @StringRes placeHolderRes: Int, modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean = true) =
    Column(modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick)) {
        Text(stringResource(labelRes), color = appColors.textSecondary)
        // An empty value shows the placeholder in the secondary colour, so a picked value stands
        // out in the primary colour.
        Text(text.ifEmpty { stringResource(placeHolderRes) }, Modifier.padding(vertical = 8.dp), color = if (text.isEmpty()) appColors.textSecondary else appColors.textPrimary)
    }

/** A selectable row: its title and the value picked. */
@Composable
fun SelectableValueItem(primaryKey: String, @StringRes titleId: Int, @StringRes subtitleId: Int, onClickListener: () -> Unit, data: ObjectWrapper?, modifier: Modifier = Modifier, enabled: Boolean = true) =
    Column(modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClickListener)) {
        Text(stringResource(titleId), color = appColors.textSecondary)
        // Follows the same rule as CountryTextField: an empty primaryKey shows the subtitle in the
        // secondary colour.
        Text(primaryKey.ifEmpty { stringResource(subtitleId) }, Modifier.padding(vertical = 8.dp), color = if (primaryKey.isEmpty()) appColors.textSecondary else appColors.textPrimary)
    }

/** A progress circle over a tinted backdrop. */
@Composable
fun ProgressIndicator(color: Color, strokeWidth: Int, size: Int, modifier: Modifier = Modifier, background: Color) =
    Box(modifier.fillMaxSize().background(background), contentAlignment = Alignment.Center) {
        // size and strokeWidth are plain ints read as dp, so 40 gives a 40 dp circle.
        CircularProgressIndicator(Modifier.size(size.dp), color = color, strokeWidth = strokeWidth.dp)
    }

/**
 * Gives callers the name VisualTransformation.Identity for None, which shows the text unchanged.
 */
val VisualTransformation.Companion.Identity: VisualTransformation get() = VisualTransformation.None

/** The keyboard of a form's field: the next field, or done on the last (the IME action codes 6 and 7). */
fun KeyboardConfig(imeAction: Int) = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = if (imeAction == 7) ImeAction.Done else ImeAction.Next)

/** A form's text field with its title, placeholder, hint and mask. */
@Composable
fun InputFieldContent(
    modifier: Modifier,
    value: String,
    keyboardOptions: KeyboardOptions,
    maskFormatter: VisualTransformation,
    onValueChange: (String) -> Unit,
    title: TextValue?,
    placeholder: TextValue?,
    hint: TextValue?,
    isError: Boolean,
) {
    // The hint is read once, and a null title, placeholder or hint leaves that slot of the field
    // empty.
    val hintText = hint?.asString()
    // The mask changes only how the value is drawn, so onValueChange still receives the raw text.
    OutlinedTextField(
        value, onValueChange, modifier,
        label = title?.let { t -> { Text(t.asString()) } },
        placeholder = placeholder?.let { p -> { Text(p.asString()) } },
        supportingText = hintText?.let { h -> { Text(h) } },
        isError = isError,
        visualTransformation = maskFormatter,
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
