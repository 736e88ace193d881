/*
 * Gathers the receiver of a Hermes transfer: the country, the way of receiving, the account number
 * and the full name. It then opens the transfer with the service and hands the answer to the
 * amount step. HermesReceiverStore keeps HermesSendingCountryState in a StateFlow, changed through
 * SendingFormReducer messages or direct copies, and sends one-time navigation through an unbounded
 * channel read as newsFlow. The screen's Actions are turned into SendingScreenAction intents.
 * These open and close the choice sheets, retry the country load and start the init call. When the
 * transfer is ready, the store emits NavigateToStatement. The rest of the file maps names and
 * supplies the small composables for fields, sheets, the loading overlay and the error dialog.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.hermes.data.apiservice.SendingTransactionInitRequest
import uz.gallenex.feature.hermes.domain.model.CountryResponseModel
import uz.gallenex.feature.hermes.sending.country.Actions
import uz.gallenex.feature.hermes.domain.model.SendingTransactionInitResponseModel
import uz.gallenex.feature.hermes.sending.country.model.CountryListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.CountryModel
import uz.gallenex.feature.hermes.sending.country.model.ErrorBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.PayType
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeListBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.SendingTypeModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.buildCountryBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.buildErrorModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.buildSendingTypeBottomSheetModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.toArgs
import uz.gallenex.feature.hermes.sending.country.model.mapper.toCountryModel
import uz.gallenex.feature.hermes.sending.country.model.mapper.toReceiverBankSheetModel
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs

/*
 * Written for HermesReceiverFragment (Hermes sending, step 1: the country, the way of receiving, the
 * receiver's account and name) from what the screen, its first-commit state (HermesSendingCountryState),
 * reducer (SendingFormReducer), intents (SendingScreenAction), store contract (CalculatorFeature) and
 * mappers call; none of these names stands in any file. The store loads the countries and opens the
 * transfer (init) through HermesApi; the transfer's args open the amount step (HermesTransferDetailFragment).
 */

/** What the screen needs from its parent: the Hermes service. */
internal interface HermesSendingDeps : BaseComponent {
    /**
     * Where the country list, the transfer init and the other Hermes calls come from.
     */
    val hermesApi: HermesApi
}

/** The Hermes receivers' bank, under the name the screen reads it by. */
typealias ReceiverBankModel = uz.gallenex.feature.hermes.sending.country.model.ReceiverBankModel

/** The screen's component: it makes the store. */
interface ScreenViewModelContract {
    /**
     * Each call returns a new store.
     */
    fun provideStore(): CalculatorFeature
}

internal class ScreenViewModelContractImpl(private val deps: HermesSendingDeps) : ScreenViewModelContract {
    /**
     * A new HermesReceiverStore starts loading countries in its constructor, so each call here
     * starts one more country request.
     */
    override fun provideStore(): CalculatorFeature = HermesReceiverStore(deps.hermesApi)
}

/** The hosts above a fragment that may serve its deps (see [parentDeps]). */
fun depsParents(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

/** What the screen does once: the pickers (none is in any file: the store opens its sheets instead), the next step, back. */
sealed interface SelectionEffect {
    // Of these, the store in this file sends only NavigateToStatement and NavigateBack.
    class ToCountriesList(val requestType: String) : SelectionEffect
    class ToSendingTypesList(val requestType: String) : SelectionEffect
    class ToBanksList(val requestType: String) : SelectionEffect
    // Carries everything the amount step needs; it is built by openTransferDetail once init,
    // country and sending type are all known.
    class NavigateToStatement(val model: HermesSendingTransferDetailArgs) : SelectionEffect
    data object NavigateBack : SelectionEffect
    data object Error : SelectionEffect
    data object NavigateToSign : SelectionEffect
}

/** The messages of the first commit's reducer ([SendingFormReducer]). */
sealed interface SendingFormMessage {
    class CountryChanged(val country: CountryModel) : SendingFormMessage
    class CountryListLoaded(val countryList: List<CountryModel>) : SendingFormMessage
    class SendingTypeChanged(val sendingType: SendingTypeModel) : SendingFormMessage
    class CountryListBottomSheet(val model: CountryListBottomSheetModel?) : SendingFormMessage
    class SendingTypeListLoaded(val model: SendingTypeListBottomSheetModel?) : SendingFormMessage
    class ReceiverBankListLoaded(val model: ReceiverBankListBottomSheetModel?) : SendingFormMessage
    /**
     * A null bank is allowed; it is what the store sends when the init answer lists no bank.
     */
    class ReceiverBankLoaded(val receiverBank: ReceiverBankModel?) : SendingFormMessage
    /**
     * The init answer; openTransferDetail reads it back from the state before navigating.
     */
    class TransactionInitLoaded(val response: SendingTransactionInitResponseModel?) : SendingFormMessage
    class ControlNumberChanged(val controlNumber: String) : SendingFormMessage
    class FullNameChanged(val fullName: String) : SendingFormMessage
    class RequestingChanged(val isRequesting: Boolean) : SendingFormMessage
    class ValidCardChanged(val isValid: Boolean) : SendingFormMessage
    data object Reset : SendingFormMessage
}

/** The digits that a mask such as "#### #### #### ####" takes. */
object InputMasks {
    /**
     * Counts only the '#' signs, so "#### #### #### ####" gives 16. A mask with none gives 0, and
     * ReceiverAccountField then keeps no digits at all.
     */
    fun maxLength(mask: String): Int = mask.count { it == '#' }
}

/**
 * Gives the same count as InputMasks.maxLength.
 */
fun requiredLength(mask: String): Int = InputMasks.maxLength(mask)

// The screen's names for the first commit's state fields.
val HermesSendingCountryState.selectedCountry: CountryModel? get() = country
val HermesSendingCountryState.availableCountries: List<CountryModel> get() = countryList
val HermesSendingCountryState.selectedSendingType: SendingTypeModel? get() = sendingTypeModel
val HermesSendingCountryState.accountNumberInput: String get() = controlNumber
/**
 * Returns the mask text itself, not a number; pass it to InputMasks.maxLength to get the digit
 * count.
 */
val HermesSendingCountryState.accountNumberMaxLength: String get() = controlNumberMask
val HermesSendingCountryState.firstNameInput: String get() = fullName
val HermesSendingCountryState.isLoading: Boolean get() = isRequesting
/**
 * Reads the same flag as isValidCardNumber.
 */
val HermesSendingCountryState.isInternalBank: Boolean get() = isValidCardNumber
val CountryModel.sendingTypeModelList: List<SendingTypeModel> get() = sendingTypes

/**
 * The receiver step's store: the first commit's intents and reducer over a state flow. The countries
 * come from HermesApi; continue opens the transfer (init) and, its receiver's bank chosen where the
 * answer offers several, hands the transfer's args to the next step.
 */
internal class HermesReceiverStore(private val api: HermesApi) : CalculatorFeature {
    /**
     * With Main.immediate, code already on the main thread runs at once instead of being posted,
     * so the country load starts while the constructor is still running.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val flow = MutableStateFlow(HermesSendingCountryState())
    /**
     * The channel has no limit, so trySend always finds room. receiveAsFlow hands each effect to
     * one collector, once, and effects sent before the screen collects wait in the channel.
     */
    private val news = Channel<SelectionEffect>(Channel.UNLIMITED)
    private val reducer = SendingFormReducer()

    /**
     * A snapshot of the current state; intents read it to build sheets and requests.
     */
    override val state: HermesSendingCountryState get() = flow.value

    override fun stateFlow(): StateFlow<HermesSendingCountryState> = flow

    override fun newsFlow(): Flow<SelectionEffect> = news.receiveAsFlow()

    /**
     * update may run the reducer more than once when two updates race, so the reducer must return
     * a new state without side effects.
     */
    private fun dispatch(message: SendingFormMessage) = flow.update { reducer.reduce(it, message) }

    init {
        // The only automatic load; after that, countries are reloaded only by the error retry.
        loadCountries()
    }

    /**
     * On success, a missing name, currency, payType or service name becomes empty and a missing id
     * becomes 0; the input mask is passed on as it is. On failure, the error sheet opens.
     */
    private fun loadCountries() = scope.launch {
        api.getCountries().onSuccess { list ->
            val countries = list.map {
                CountryResponseModel(it.name.orEmpty(), it.services.orEmpty().map { s ->
                    CountryResponseModel.Service(s.currency.orEmpty(), s.id ?: 0, s.name.orEmpty(), s.payType.orEmpty(), s.payTypeInputMask)
                }).toCountryModel()
            }
            dispatch(SendingFormMessage.CountryListLoaded(countries))
            // A list of exactly one country picks that country at once, which in turn picks its
            // sending type when there is just one. Two or more countries are left for the user.
            countries.singleOrNull()?.let { selectCountry(it) }
        }.onFailure { showError(it) }
    }

    /**
     * Stores the country and closes the country sheet. A sending type is picked only when the
     * country offers exactly one, so with several the user must still choose.
     */
    private fun selectCountry(country: CountryModel) {
        dispatch(SendingFormMessage.CountryChanged(country))
        dispatch(SendingFormMessage.CountryListBottomSheet(null))
        country.sendingTypes.singleOrNull()?.let { dispatch(SendingFormMessage.SendingTypeChanged(it)) }
    }

    /**
     * Clears isRequesting so the loading overlay goes away, and opens the error sheet with the
     * exception's message, or an empty one.
     */
    private fun showError(error: Throwable) = flow.update {
        it.copy(isRequesting = false, errorBottomSheetModel = buildErrorModel(error.message.orEmpty()))
    }

    /**
     * Nothing to start here, since the constructor already started the country load.
     */
    override fun init() = Unit

    /**
     * Cancels the running loads and every observer job started by states.
     */
    override fun dispose() = scope.cancel()

    /**
     * Each observer gets its own collecting job. StateFlow gives it the current state first, and
     * reset cancels only that observer.
     */
    override fun states(observer: ResultCallback5<HermesSendingCountryState>): Resettable2 {
        val job = scope.launch { flow.collect { observer.onSuccess(it) } }
        return object : Resettable2 {
            override fun reset() = job.cancel()
        }
    }

    /** The screen takes its one-time effects from [newsFlow]: no label is published. */
    override fun labels(observer: ResultCallback5<TransferNavEvent>): Resettable2 = object : Resettable2 {
        // Nothing to cancel, since no label is ever sent.
        override fun reset() = Unit
    }

    override fun accept(intent: SendingScreenAction) {
        when (intent) {
            // Opens the country sheet over the countries loaded so far.
            SendingScreenAction.OpenCountrySelector ->
                dispatch(SendingFormMessage.CountryListBottomSheet(buildCountryBottomSheetModel(state.countryList)))
            is SendingScreenAction.CountrySelected -> selectCountry(intent.value)
            SendingScreenAction.OnDismissCountryBottomSheet -> dispatch(SendingFormMessage.CountryListBottomSheet(null))
            // Nothing happens until a country is chosen.
            SendingScreenAction.OpenSendingTypeSelector -> state.country?.let {
                dispatch(SendingFormMessage.SendingTypeListLoaded(buildSendingTypeBottomSheetModel(it.sendingTypes)))
            }
            is SendingScreenAction.SendingTypeSelected -> {
                // The type is stored before its sheet closes.
                dispatch(SendingFormMessage.SendingTypeChanged(intent.value))
                dispatch(SendingFormMessage.SendingTypeListLoaded(null))
            }
            SendingScreenAction.OnDismissSendingTypeBottomSheet -> dispatch(SendingFormMessage.SendingTypeListLoaded(null))
            // Does nothing while no sending type is chosen.
            SendingScreenAction.OnContinueBtnClicked -> initTransaction()
            is SendingScreenAction.ReceiverBankSelected -> {
                // The bank must be in the state before openTransferDetail runs, because that
                // method reads the bank's code and name from the state.
                dispatch(SendingFormMessage.ReceiverBankLoaded(intent.receiverBank))
                dispatch(SendingFormMessage.ReceiverBankListLoaded(null))
                openTransferDetail()
            }
            SendingScreenAction.OnDismissReceiverBankSheet -> dispatch(SendingFormMessage.ReceiverBankListLoaded(null))
            // Retry reloads the countries only when none were loaded. After a failed init it just
            // closes the sheet, and the user has to press continue again.
            SendingScreenAction.OnErrorPrimaryBtnClicked -> {
                flow.update { it.copy(errorBottomSheetModel = null) }
                if (state.countryList.isEmpty()) loadCountries()
            }
            SendingScreenAction.OnErrorSecondaryBtnClicked ->
                flow.update { it.copy(errorBottomSheetModel = null) }
            // Both back and home leave the screen the same way.
            SendingScreenAction.ExitScreen, SendingScreenAction.GoToHomeScreen -> news.trySend(SelectionEffect.NavigateBack)
            else -> Unit
        }
    }

    /**
     * Most screen Actions are routed into the SendingScreenAction path so each behaviour lives in
     * one place. Only the account digits (non-digits stripped) and the full name go straight to
     * the reducer.
     */
    override fun accept(action: Actions) {
        when (action) {
            is Actions.SelectCountry -> accept(SendingScreenAction.CountrySelected(action.model))
            is Actions.SelectSendingType -> accept(SendingScreenAction.SendingTypeSelected(action.model))
            is Actions.SelectBank -> accept(SendingScreenAction.ReceiverBankSelected(action.model))
            is Actions.SelectPayType -> dispatch(SendingFormMessage.ControlNumberChanged(action.value.filter(Char::isDigit)))
            is Actions.ChangeFullName -> dispatch(SendingFormMessage.FullNameChanged(action.value))
            Actions.SelectCountryField -> accept(SendingScreenAction.OpenCountrySelector)
            Actions.SelectSendingTypeField -> accept(SendingScreenAction.OpenSendingTypeSelector)
            Actions.Continue -> accept(SendingScreenAction.OnContinueBtnClicked)
            Actions.BackFromHeader -> accept(SendingScreenAction.ExitScreen)
            Actions.BackFromCountryList -> accept(SendingScreenAction.OnDismissCountryBottomSheet)
            Actions.BackFromSendingType -> accept(SendingScreenAction.OnDismissSendingTypeBottomSheet)
            Actions.BackFromBankList -> accept(SendingScreenAction.OnDismissReceiverBankSheet)
            Actions.RetryError -> accept(SendingScreenAction.OnErrorPrimaryBtnClicked)
            Actions.BackFromError, Actions.DismissError -> accept(SendingScreenAction.OnErrorSecondaryBtnClicked)
            // Effects are consumed by reading newsFlow, so there is nothing to acknowledge here.
            Actions.ConsumeEffect -> Unit
        }
    }

    /** Opens the transfer to the receiver: several banks offered are listed first. */
    private fun initTransaction() {
        // Without a sending type, nothing is sent and no error is shown.
        val type = state.sendingTypeModel ?: return
        // The overlay goes up before the request, and both the success path and showError take it
        // down.
        dispatch(SendingFormMessage.RequestingChanged(true))
        scope.launch {
            // Sends the account digits as typed, the full name trimmed and the sending type's id.
            api.initTransaction(SendingTransactionInitRequest(state.controlNumber, state.fullName.trim(), type.id)).onSuccess { r ->
                val model = SendingTransactionInitResponseModel(
                    r.exchangeRate ?: 0.0, r.initialMonthlyLimit ?: 0, r.maxAmount ?: 0, r.minAmount ?: 0,
                    r.monthlyLimitExchangeRate ?: 0.0, r.remainingMonthlyLimit ?: 0, r.transactionId ?: 0,
                    r.receiversBankDetails.orEmpty().map {
                        // Each bank's missing id becomes 0, and its missing code, name or account
                        // becomes empty.
                        SendingTransactionInitResponseModel.ReceiverBankResponseModel(it.id ?: 0, it.bankCode.orEmpty(), it.bankName.orEmpty(), it.accountNumber.orEmpty())
                    },
                )
                // The answer is stored before any bank is chosen, so the answer is already in the
                // state when openTransferDetail reads it.
                dispatch(SendingFormMessage.RequestingChanged(false))
                dispatch(SendingFormMessage.TransactionInitLoaded(model))
                // With two or more banks, the user chooses in a sheet, and ReceiverBankSelected
                // continues the flow. Otherwise the only bank is taken, or null when the list is
                // empty, and the amount step opens at once.
                if (model.receiverBankList.size > 1) {
                    dispatch(SendingFormMessage.ReceiverBankListLoaded(model.toReceiverBankSheetModel()))
                } else {
                    dispatch(SendingFormMessage.ReceiverBankLoaded(model.toReceiverBankSheetModel().receiverBanks.firstOrNull()))
                    openTransferDetail()
                }
            }.onFailure { showError(it) }
        }
    }

    /**
     * Sends nothing unless the init answer, the country and the sending type are all in the state.
     */
    private fun openTransferDetail() {
        val init = state.transactionInitResponseModel ?: return
        val country = state.country ?: return
        val type = state.sendingTypeModel ?: return
        // Bank code and name are null when no bank was chosen or offered.
        news.trySend(SelectionEffect.NavigateToStatement(init.toArgs(
            country.name, type.currency, type.name, state.controlNumber, state.receiverBankModel?.bankCode,
            state.receiverBankModel?.bankName, type.payType.value, type.id, state.fullName.trim(),
        )))
    }
}

/** The screen's ways out: the amount step (the "statement" of the transfer), and the pickers that no file holds. */
object TransfersRouter {
    /**
     * The action string given to every picker intent.
     */
    const val RESULT_KEY_HERMES_RECEIVER_PICKER = "hermes_receiver_picker_result"

    fun intentHermesReceiverCountryPicker(context: Context, requestType: String, result: ActivityResultLauncher<Intent>) =
        pickerIntent(context, requestType)

    fun intentHermesReceiverSendingTypePicker(context: Context, requestType: String, result: ActivityResultLauncher<Intent>) =
        pickerIntent(context, requestType)

    fun intentHermesReceiverBankPicker(context: Context, requestType: String, result: ActivityResultLauncher<Intent>) =
        pickerIntent(context, requestType)

    /**
     * The intent is limited to this app's own package, and the request type goes in the
     * "requestType" extra.
     */
    private fun pickerIntent(context: Context, requestType: String) =
        Intent(RESULT_KEY_HERMES_RECEIVER_PICKER).setPackage(context.packageName).putExtra("requestType", requestType)

    /**
     * The amount step's fragment, built with the transfer's args.
     */
    fun hermesReceiverStatementScreen(context: Context, model: HermesSendingTransferDetailArgs): Fragment =
        HermesTransferDetailFragment().apply { setScreenArgs(model) }
}

/** Opens [screen] over the activity, as the international flows' screens open. */
fun Fragment.navigate(screen: Fragment) =
    AmountFormatter.openFragment(requireActivity().supportFragmentManager, screen, true, true)

/**
 * Pops from the fragment manager that holds this fragment, not the activity's.
 */
fun Fragment.popBackStack() = parentFragmentManager.popBackStack()

/** The deps of the Hermes sending steps, from the main screen's map. */
internal class HermesSendingFlowDeps(override val activity: FragmentActivity) : HermesSendingDeps, HermesSendingComponentDeps {
    // The service is created from the app's Retrofit on first use, and the same instance is
    // returned afterwards.
    override val hermesApi: HermesApi by lazy { ActivityComponentImpl.AppGraph.get(activity).retrofit.create(HermesApi::class.java) }
    // Made the same way, on first use, from the app's Retrofit.
    override val cards: CardBalanceApi3 by lazy { ActivityComponentImpl.AppGraph.get(activity).retrofit.create(CardBalanceApi3::class.java) }
}

// The screen's views.

val AppTextStyles.heading: TextStyle get() = title

/**
 * Resolves the string resource and draws it with the given style and color.
 */
@Composable
fun ModelText(@StringRes text: Int, style: TextStyle, color: Color, modifier: Modifier = Modifier) =
    Text(text = stringResource(text), style = style, color = color, modifier = modifier)

/**
 * Passes the header type and back action on under PageHeader's own parameter names.
 */
@Composable
fun PageHeader(type: PageHeaderType, onBackCallback: () -> Unit) = PageHeader(headerType = type, onGoBack = onBackCallback)

/** A field's hint under it: a string resource with its arguments. */
class SupportingText(val content: String?) {
    // The hint text is resolved from a string resource with its format arguments.
    companion object {
        @Composable
        fun formatted(@StringRes res: Int, vararg args: Any): String = stringResource(res, *args)
    }
}

/** A field that opens a choice: its title and the value chosen. */
@Composable
fun ModelTextField(
    modifier: Modifier = Modifier,
    selectedText: String,
    @StringRes title: Int,
    @StringRes hint: Int,
    isEnabled: Boolean,
    supportingText: String? = null,
    onClickCallback: () -> Unit,
) = Column(modifier = modifier.fillMaxWidth().clickable(enabled = isEnabled, onClick = onClickCallback)) {
    Text(text = stringResource(title), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
    // Shows the hint in place of an empty value.
    Text(text = selectedText.ifEmpty { stringResource(hint) }, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
    // The hint line is drawn only when supportingText is not null.
    supportingText?.let { Text(text = it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary) }
}

/** The receiver's account: digits up to the mask's length; a wrong number shows the field in error. */
@Composable
fun ReceiverAccountField(input: String, mask: String, payType: PayType?, isValid: Boolean, onValueChange: (String) -> Unit) =
    OutlinedTextField(
        value = input,
        onValueChange = { onValueChange(it.filter(Char::isDigit).take(InputMasks.maxLength(mask))) },
        label = { Text(stringResource(if (payType == PayType.ACCOUNT) R.string.hermes_receiver_account else R.string.hermes_receiver_card)) },
        isError = !isValid,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth(),
    )

/**
 * The name is passed on untrimmed; the store trims it when it sends it.
 */
@Composable
fun FullNameField(value: String, onValueChange: (String) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    label = { Text(stringResource(R.string.hermes_receiver_fullname)) },
    singleLine = true,
    modifier = Modifier.fillMaxWidth(),
)

@Composable
fun LoadingOverlay(isLoading: Boolean) {
    // Drawn only while loading: a translucent white layer over the whole screen with a spinner in
    // the middle.
    if (isLoading) Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * A primary-style ButtonModel that carries the title and the enabled flag.
 */
fun ButtonStyles.primary(@StringRes title: Int, size: SizeToken, isEnabled: Boolean) =
    ButtonModel(title, ButtonStyle.PrimaryStyle, isEnabled, false)

/**
 * Draws the model's button and calls clickCallback on tap.
 */
@Composable
fun AppButton(style: ButtonModel, modifier: Modifier = Modifier, clickCallback: () -> Unit) =
    ModelActionButton(onClick = clickCallback, modifier = modifier, actionButtonModel = style)

/** A sheet of choices, the current one marked. */
@Composable
private fun <T> ChoiceSheet(items: List<T>, current: T?, label: (T) -> String, onBack: () -> Unit, onClick: (T) -> Unit) =
    Dialog(onDismissRequest = onBack) {
        Column(Modifier.background(AppTheme.colors.background).padding(16.dp)) {
            // One full-width button per item; a tap passes that item to onClick.
            items.forEach { item ->
                TextButton(onClick = { onClick(item) }, modifier = Modifier.fillMaxWidth()) {
                    // The current item is found by equality and marked with a leading bullet.
                    Text(text = (if (item == current) "• " else "") + label(item))
                }
            }
        }
    }

@Composable
fun CountryBottomSheet(state: CountryListBottomSheetModel, currentCountry: CountryModel?, onBackAction: () -> Unit, onClickCallback: (CountryModel) -> Unit) =
    ChoiceSheet(state.countries, currentCountry, { it.name }, onBackAction, onClickCallback)

@Composable
fun SendingTypeBottomSheet(state: SendingTypeListBottomSheetModel, currentType: SendingTypeModel?, onBackAction: () -> Unit, onClickCallback: (SendingTypeModel) -> Unit) =
    ChoiceSheet(state.sendingTypes, currentType, { it.name }, onBackAction, onClickCallback)

@Composable
fun ReceiverBankBottomSheet(state: ReceiverBankListBottomSheetModel, currentBank: ReceiverBankModel?, onBackAction: () -> Unit, onClickCallback: (ReceiverBankModel) -> Unit) =
    ChoiceSheet(state.receiverBanks, currentBank, { it.bankName }, onBackAction, onClickCallback)

@Composable
fun ErrorBottomSheet(state: ErrorBottomSheetModel, onBackAction: () -> Unit, onRetryCallback: () -> Unit, onClickCallback: () -> Unit) =
    Dialog(onDismissRequest = onBackAction) {
        Column(Modifier.background(AppTheme.colors.background).padding(16.dp)) {
            // The title is resolved as a string resource when it is an Int and otherwise shown
            // through toString.
            Text(text = (state.title as? Int)?.let { stringResource(it) } ?: state.title.toString(), style = AppTheme.typography.title)
            // A single button, labelled from actionTextId, that calls onClickCallback.
            TextButton(onClick = onClickCallback) { Text(stringResource(state.actionTextId)) }
        }
    }
