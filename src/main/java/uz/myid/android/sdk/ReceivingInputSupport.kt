/*
 * Drives the screen where a user enters a control number and a sender country to find an incoming
 * transfer. The component hands the host's API to a fresh view model. On creation the view model
 * loads the countries and an offer link. After that it turns each InputAction from the screen into
 * a new copy of one state object, or into a navigation event on a shared flow. The fragment
 * handles those events in handleEffect, where it opens a link, pushes the confirmation screen or
 * pops back. The composables only draw parts of the state and report taps as callbacks; the
 * ten-digit limit and the country filtering live in the view model.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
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
import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs
import uz.gallenex.feature.astrasend.receiving.input.model.AboutTransferBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryListBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel
import uz.gallenex.feature.astrasend.receiving.input.model.error.ErrorBottomSheetModel

/*
 * The AstraSend receiving input (ReceivingInputFragment): its deps, component, view model, effect
 * handling and the pieces of its content, written from what the screen calls (no file holds them; the
 * first commit's checkReceivingMoney and AstraSendRepositoryImpl name a store kit and bodies that stand in
 * no file). The view model loads the countries and the offer's link, checks the control number with the
 * sender's country, shows the transfer found and opens its confirmation (ReceivingConfirmationFragment).
 */

/** What the receiving input takes from its host: the confirmation's deps serve it too. */
interface ReceivingInputDeps : ReceivingConfirmationDeps

/** The screen's component: its view model and the activity it opens the next steps in. */
class ReceivingInputComponent(private val deps: ReceivingInputDeps) {
    /**
     * Read from the deps each time it is asked for, not cached.
     */
    val activity get() = deps.activity

    /**
     * Builds a new view model on each call, so a caller that calls it twice gets two separate
     * states and two loads of the countries.
     */
    fun viewModel() = ReceivingInputViewModel(deps.astraSendApi)
}

/** The receiving input's view model. */
class ReceivingInputViewModel(private val api: AstraSendApi) {
    /**
     * Work runs on the main thread and moves to IO only inside withContext; the SupervisorJob
     * keeps one failed child from cancelling the other launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Starts as loading, so the screen shows progress until init has fetched both the countries
     * and the link.
     */
    private val state = MutableStateFlow(AstraSendReceivingInputState(isLoading = true))
    /**
     * With no collector, events sent by tryEmit are dropped; with a slow collector up to eight
     * wait in the buffer, and past that tryEmit fails and the event is lost.
     */
    private val effects = MutableSharedFlow<NavigationEvent5>(extraBufferCapacity = 8)
    /**
     * Holds the latest check so that IdleState can cancel it.
     */
    private var check: Job? = null

    init {
        scope.launch {
            // The countries load first; a failure shows an error sheet and leaves the list empty,
            // but the link is still fetched.
            val countries = withContext(Dispatchers.IO) { api.getCountries(true) }
                .onFailure { error -> state.update { it.copy(errorBottomSheetModel = ErrorBottomSheetModel(error.message.orEmpty())) } }
                .getOrNull().orEmpty()
                .map { CountryModel(it.numCode.orEmpty(), it.alphaCode.orEmpty(), it.name.orEmpty()) }
            // A failed link load leaves agreementLink null, which later makes
            // OnAgreementLinkClicked do nothing.
            val link = withContext(Dispatchers.IO) { api.getOfferLink(true) }.getOrNull()?.link
            // isLoading is cleared only here, after both calls, whichever of them failed.
            state.update { it.copy(countryList = countries, agreementLink = link, isLoading = false) }
        }
    }

    fun states(): StateFlow<AstraSendReceivingInputState> = state

    fun effects(): Flow<NavigationEvent5> = effects

    fun accept(action: InputAction) {
        when (action) {
            is InputAction.TextValueChanged -> state.update { it.copy(controlNumber = action.value.filter(Char::isDigit).take(10)) }
            // Opens the sheet with the whole country list.
            InputAction.OnCountrySelectorClicked -> state.update { it.copy(countryListBottomSheetModel = CountryListBottomSheetModel(countries = it.countryList)) }
            is InputAction.TextValueInput -> state.update { current ->
                current.copy(countryListBottomSheetModel = CountryListBottomSheetModel(action.value, current.countryList.filter { it.name.contains(action.value, ignoreCase = true) }))
            }
            is InputAction.CountrySelected -> state.update { it.copy(countryModel = action.model, countryListBottomSheetModel = null) }
            InputAction.OnCountryListBottomSheetDismiss -> state.update { it.copy(countryListBottomSheetModel = null) }
            // Flips the stored value, so the checkbox's own new value is never read.
            InputAction.OnChoiceItemClicked -> state.update { it.copy(agreementToggle = !it.agreementToggle) }
            InputAction.OnMarketingToggleChange -> state.update { it.copy(marketingToggle = !it.marketingToggle) }
            // Emits only once the link has loaded; before that, or after a failed load, the tap is
            // ignored.
            InputAction.OnAgreementLinkClicked -> state.value.agreementLink?.let { effects.tryEmit(NavigationEvent5.OpenAgreementScreen(it)) }
            // Each tap starts a new check, and only the newest job is kept in check.
            InputAction.OnContinueBtnClicked -> check = scope.launch { checkReceivingMoney() }
            is InputAction.IdleState -> {
                // Cancelling ends the check before it writes its result, so the flags are reset
                // here instead.
                check?.cancel()
                state.update { it.copy(isRequesting = false, isLoading = false) }
            }
            InputAction.OpenConfirmationScreen -> {
                val current = state.value
                // Does nothing without a transfer sheet; the sheet is cleared before the event
                // goes out, so a second tap finds none and opens no second confirmation.
                val about = current.aboutTransferBottomSheetModel ?: return
                state.update { it.copy(aboutTransferBottomSheetModel = null) }
                // The amount is divided by 100 for the args, so 12550 travels as 125.5; the
                // marketing choice comes from the state, not from the sheet.
                effects.tryEmit(
                    NavigationEvent5.OpenConfirmationScreen(
                        AstraSendReceivingConfirmationArgs(
                            mtcn = about.mtcn,
                            transferAmount = about.amount / 100.0,
                            currency = about.currency,
                            senderFullName = about.senderFullName,
                            senderCountry = about.senderCountry,
                            receiverFullName = about.receiverFullName,
                            receiverCountry = about.receiverCountry,
                            marketingToggle = current.marketingToggle,
                        )
                    )
                )
            }
            is InputAction.UpdateAboutTransferSheetModel -> state.update { it.copy(aboutTransferBottomSheetModel = action.model) }
            is InputAction.UpdateErrorSheetModel -> state.update { it.copy(errorBottomSheetModel = action.model) }
            // Both buttons only close the error sheet.
            InputAction.OnErrorPrimaryBtnClicked, InputAction.OnErrorSecondaryBtnClicked -> state.update { it.copy(errorBottomSheetModel = null) }
            // Exit and home are sent as separate events, but handleEffect pops the back stack for
            // both.
            InputAction.ExitScreen -> effects.tryEmit(NavigationEvent5.ExitScreen)
            InputAction.GoToHomeScreen -> effects.tryEmit(NavigationEvent5.GoToHomeScreen)
        }
    }

    /** The transfer sent to the control number from the chosen country, or why there is none. */
    private suspend fun checkReceivingMoney() {
        // The snapshot is taken before isRequesting is set, so the request uses the number and
        // country as they were when the check began.
        val current = state.value
        state.update { it.copy(isRequesting = true) }
        // With no country chosen, the country code is sent empty.
        val request = CheckReceivingMoneyRequest(current.controlNumber, current.countryModel?.alphaCode.orEmpty())
        withContext(Dispatchers.IO) { api.checkReceiveMoney(request) }
            .onSuccess { answer ->
                val found = answer.successData
                // Names are joined with a space and trimmed, so a sender with only a last name
                // shows just that name; a missing amount becomes 0. Without successData, errorData
                // becomes the error sheet, and if that is absent too, neither sheet opens.
                state.update {
                    it.copy(
                        isRequesting = false,
                        aboutTransferBottomSheetModel = found?.let { data ->
                            AboutTransferBottomSheetModel(
                                mtcn = current.controlNumber,
                                amount = data.amount ?: 0,
                                currency = data.currency.orEmpty(),
                                senderFullName = "${data.sender?.firstName.orEmpty()} ${data.sender?.lastName.orEmpty()}".trim(),
                                senderCountry = data.senderCountry?.name.orEmpty(),
                                receiverFullName = "${data.receiver?.firstName.orEmpty()} ${data.receiver?.lastName.orEmpty()}".trim(),
                                receiverCountry = data.receiverCountry?.name.orEmpty(),
                            )
                        },
                        errorBottomSheetModel = if (found == null) answer.errorData?.let { error -> ErrorBottomSheetModel(error.message.orEmpty(), error.details.orEmpty()) } else null,
                    )
                }
            }
            .onFailure { error -> state.update { it.copy(isRequesting = false, errorBottomSheetModel = ErrorBottomSheetModel(error.message.orEmpty())) } }
    }
}

/** The receiving input's effects: the offer, the confirmation, back. */
internal fun ReceivingInputFragment.handleEffect(effect: NavigationEvent5) {
    when (effect) {
        is NavigationEvent5.OpenAgreementScreen -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.link)))
        is NavigationEvent5.OpenConfirmationScreen -> AmountFormatter.openFragment(
            requireActivity().supportFragmentManager,
            ReceivingConfirmationFragment().apply {
                // The args are stored under their class's name, the key the confirmation screen
                // must use to read them back.
                arguments = bundleOf(AstraSendReceivingConfirmationArgs::class.java.name to effect.args)
            },
            true,
            true,
        )
        // Leaving and going home both just pop the current back stack entry.
        NavigationEvent5.ExitScreen, NavigationEvent5.GoToHomeScreen -> requireActivity().supportFragmentManager.popBackStack()
        // These events take no action on this screen.
        NavigationEvent5.OpenIdentification, NavigationEvent5.OpenChat -> Unit
    }
}

/** The control number's field: ten digits. */
@Composable
fun ControlNumberInput(value: String, onValueChange: (String) -> Unit) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = Modifier.fillMaxWidth(),
    singleLine = true,
    placeholder = { Text(stringResource(R.string.astrasend_transfer_number)) },
)

/** The check's progress, which the user may cancel. */
@Composable
fun ReceivingRequestingDialog(onCancel: () -> Unit) = Dialog(onDismissRequest = onCancel) {
    // Dismissing the dialog, by back or by a tap outside it, calls onCancel.
    CircularProgressIndicator()
}

/** A progress indicator over the screen. */
@Composable
fun LoadingDialog(indicatorColor: Color, strokeWidth: Dp, size: Dp, backgroundColor: Color) =
    Box(Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.Center) {
        // Centred in a full-screen box painted with backgroundColor, which hides what lies under
        // it.
        CircularProgressIndicator(Modifier.size(size), color = indicatorColor, strokeWidth = strokeWidth)
    }

/** The countries' sheet: a search field and the countries matching it. */
@Composable
fun CountryListBottomSheet(
    model: CountryListBottomSheetModel,
    onDismissRequest: () -> Unit,
    onQueryChange: (String) -> Unit,
    onCountrySelected: (CountryModel) -> Unit,
) = BottomSheet(model, onDismissRequest) {
    // All countries are laid out at once in a plain column, not lazily.
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Each keystroke goes to onQueryChange; the view model does the filtering and sends back
        // the matching list.
        OutlinedTextField(model.query, onQueryChange, Modifier.fillMaxWidth(), singleLine = true)
        // Tapping a row reports its country; the view model then stores it and closes the sheet.
        model.countries.forEach { country ->
            Text(country.name, Modifier.fillMaxWidth().clickable { onCountrySelected(country) }.padding(vertical = 12.dp), color = appColors.textPrimary)
        }
    }
}

/** The transfer found: its sender, amount and receiver; continue opens its confirmation. */
@Composable
fun AboutTransferBottomSheet(model: AboutTransferBottomSheetModel, onFaqClick: () -> Unit, onDismissRequest: () -> Unit) =
    BottomSheet(model, onDismissRequest) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("${stringResource(R.string.astrasend_sender)}: ${model.senderFullName}, ${model.senderCountry}", color = appColors.textPrimary)
            // Shows the amount divided by 100, as the args do: 12550 with USD reads 125.5 USD.
            Text("${model.amount / 100.0} ${model.currency}", style = appTypography.title, color = appColors.textPrimary)
            Text("${model.receiverFullName}, ${model.receiverCountry}", color = appColors.textSecondary)
            // The continue button reports through onFaqClick.
            ButtonMaker(R.string.common_continue, Modifier.fillMaxWidth(), clickListener = onFaqClick)
        }
    }

/** Why no transfer was found, with its two buttons. */
@Composable
fun ReceivingErrorBottomSheet(model: ErrorBottomSheetModel, onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit, onDismissRequest: () -> Unit) =
    BottomSheet(model, onDismissRequest) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(model.message, style = appTypography.title, color = appColors.textPrimary)
            // The details line appears only when its text is non-empty.
            if (model.details.isNotEmpty()) Text(model.details, color = appColors.textSecondary)
            // The two buttons report separately, though the view model treats them alike.
            ButtonMaker(R.string.ok, Modifier.fillMaxWidth(), clickListener = onPrimaryClick)
            ButtonMaker(R.string.to_close, Modifier.fillMaxWidth(), style = ButtonStyle.SecondaryStyle, clickListener = onSecondaryClick)
        }
    }

/** A term's checkbox with its text and, when given, a link. */
@Composable
fun AstraSendTermsCheckbox(checked: Boolean, textBeforeLink: String, linkText: String, onLinkClick: () -> Unit, onCheckedChange: () -> Unit) =
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The new checked value is dropped; the caller must toggle its own state.
        Checkbox(checked = checked, onCheckedChange = { onCheckedChange() })
        Column {
            Text(textBeforeLink, color = appColors.textPrimary)
            // With an empty linkText no link is drawn, and onLinkClick can't fire.
            if (linkText.isNotEmpty()) Text(linkText, Modifier.clickable(onClick = onLinkClick), color = appColors.accent)
        }
    }
