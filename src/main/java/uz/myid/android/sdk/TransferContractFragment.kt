/*
 * Renders a Compose screen for a credit-card installment transfer, driven by the state of a
 * TransferContractViewModel and by events sent back to it. Content collects the view model's
 * state, wraps viewModel.accept in an event forwarder, and builds a column with a header, a
 * from/to selector, an amount field, an optional term dropdown and a primary button. After the
 * column it adds a loading indicator, a call-bank sheet or an error sheet, each chosen from state
 * flags. Subclasses supply the view model and the host callbacks that several handlers call
 * alongside their events.
 */
package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.button.ButtonType

abstract class TransferContractFragment : BaseComposeFragment() {

    @Suppress("LongMethod")
    @Composable
    override fun Content() {
        // The holder itself, not just its value, is kept so it can be passed to LimitsAction and
        // FailureContent and used as a remember key.
        val stateHolder = toStateHolder(viewModel).collectAsState()
        val state by stateHolder
        // Function reference to viewModel.accept
        val screenEventConsumer = EventForwarder(
            1,
            viewModel,
            TransferContractViewModel::class.java,
            "accept",
            "accept(Ljava/lang/Object;)V",
            0,
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 36.dp)
                .pointerInput(Unit) {},
        ) {
            HeadingHeader(
                TextSource.Resource(R.string.installment_transfer_by_credit_card),
                onSystemBackClick = {
                    screenEventConsumer(TransferContractEvent.BackClick)
                },
            )
            // On a list-config request the event reaches the view model first, then the host's
            // onRetry runs.
            FromToComponents(
                modifier = Modifier.padding(top = 12.dp),
                fromToModel = state.fromToModel,
                rotateListControl = {
                    screenEventConsumer(TransferContractEvent.RotateList)
                },
                returnToScreen = {
                    screenEventConsumer(TransferContractEvent.ReturnToScreen)
                },
                getListConfigResult = {
                    screenEventConsumer(TransferContractEvent.ListConfigRequest)
                    onRetry()
                },
            )

            // When monthlyLimits is null, both bounds in the error text fall back to 0. The field
            // counts as successful for any non-zero amount and is disabled while state.process is
            // true.
            @Suppress("MagicNumber")
            AmountField(
                modifier = Modifier.padding(top = 24.dp),
                amountInputState = AmountInputState.Factory.create(
                    amount = amountToInput(state.amount),
                    label = state.amountLabel,
                    error = state.amountError,
                    placeholderRes = R.string.installment_transfer_transfer_amount,
                    errorText = stringResource(
                        R.string.installment_transfer_min_max_pay_amount,
                        amountToText(state.monthlyLimits?.minAmount ?: 0L),
                        amountToText(state.monthlyLimits?.maxAmount ?: 0L),
                    ),
                    isSuccess = state.amount != 0L,
                    isEnabled = !state.process,
                ),
                onValueChange = { value ->
                    if (value.length <= 16) {
                        // Only input of at most 16 characters is forwarded. A 17th character sends
                        // no event, so the amount stays at the last accepted value.
                        screenEventConsumer(
                            TransferContractEvent.AmountChanged(
                                inputToAmount(value),
                            ),
                        )
                    }
                },
                onClear = {
                    screenEventConsumer(
                        TransferContractEvent.AmountChanged(
                            0L,
                        ),
                    )
                },
                onToolbarInfoClick = remember(screenEventConsumer, stateHolder) {
                    // The action is rebuilt only when the forwarder or the state holder changes,
                    // not on every recomposition.
                    LimitsAction(stateHolder, screenEventConsumer)
                },
                onBackClick = {
                    onBack()
                },
            )
            // The dropdown is left out entirely while there are no term options.
            if (state.termOptions.isNotEmpty()) {
                // Until a term is chosen, the shown model carries the current slider value and the
                // select-term-period prompt. Slider changes and period clicks call
                // viewModel.accept directly, and the host callbacks run before their events.
                Dropdown(
                    modifier = Modifier.padding(top = 24.dp),
                    // Default term model until a term is selected
                    dropdownModel = state.selectedTerm ?: TermModel(
                        0,
                        state.termSliderValue,
                        null,
                        uiTextOf(R.string.microloan_months_type_two, 1),
                        R.string.installment_transfer_select_term_period,
                    ),
                    dropdownScreenModel = TermListModel.create(state.termOptions, state.termSelection),
                    onMonthTypeSelect = {
                        viewModel.accept(TransferContractEvent.TermSliderChanged(it))
                    },
                    onMonthsTypeSelect = {
                        onPeriodSelected()
                        screenEventConsumer(TransferContractEvent.TermSelected(it))
                    },
                    onMonthTypeSelectClick = {
                        onTermPeriodClick()
                        viewModel.accept(TransferContractEvent.TermPeriodClick)
                    },
                )
            }
            // The weighted spacer takes the remaining height, which pushes the button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            // The button shows its loading state whenever state.disableAll is set.
            ButtonMaker(
                R.string.installment_transfer_detailed_terms,
                modifier = Modifier.fillMaxWidth(),
                style = ButtonType.Primary,
                isLoading = state.disableAll,
                onClick = {
                    screenEventConsumer(TransferContractEvent.DetailedTermsClick)
                },
            )
        }
        // The loading flag and RequestStatus.Loading are checked separately, so both can add a
        // LoadingIndicator in the same pass.
        if (state.loading) {
            LoadingIndicator()
        }
        if (state.showCallBank) {
            ContentFooter()
        }
        // Default and any other status add nothing, leaving only the column and the flag-driven
        // content.
        when (state.status) {
            TransferContractState.RequestStatus.Failure -> ErrorContent()
            TransferContractState.RequestStatus.Loading -> LoadingIndicator()
            TransferContractState.RequestStatus.Default -> Unit
            else -> Unit
        }
        // System back presses go through DismissAction with the forwarder. It is remembered so a
        // new handler is built only when the forwarder changes.
        BackHandler(onBack = remember(screenEventConsumer) { DismissAction(screenEventConsumer) })
    }

    @Composable
    fun ContentFooter() {
        // Each action captures this fragment and is remembered per fragment instance. The
        // secondary button uses the same Primary style as the primary one.
        BottomSheetContent(
            onCloseClick = remember(this) { CallBankDismissAction(this) },
            isDraggable = true,
            isCancelable = true,
            primaryButton = ButtonModel.default(
                titleRes = R.string.antifraud_call_bank,
                style = ButtonType.Primary,
            ),
            secondaryButton = ButtonModel.default(
                titleRes = R.string.mobile_payment_later,
                style = ButtonType.Primary,
            ),
            onPrimaryClick = remember(this) { CallBankAction(this) },
            onSecondaryClick = remember(this) { PayLaterAction(this) },
            content = TransferContractComposables.callBankDialogBody,
        )
    }

    @Composable
    fun LoadingIndicator() {
        // The loading content is drawn at a fixed height of 132 dp.
        CheckParamsScreen(
            Modifier.height(132.dp),
            LoadingContent,
        )
    }

    @Composable
    fun ErrorContent() {
        // Collects its own state so the error message and FailureContent read the current
        // errorMsg.
        val stateHolder = toStateHolder(viewModel).collectAsState()
        // showMessage runs once per distinct error message while the error content is shown.
        val errorMessage = resolveUiText(stateHolder.value.errorMsg).toString()
        LaunchedEffect(errorMessage) {
            showMessage(errorMessage)
        }
        // Closing the sheet and pressing its only button both send ErrorClose, so the view model
        // decides how the error state clears.
        BottomSheetContent(
            onCloseClick = {
                viewModel.accept(TransferContractEvent.ErrorClose)
            },
            isDraggable = true,
            isCancelable = true,
            primaryButton = ButtonModel.default(
                titleRes = R.string.transfer_contract_close,
                style = ButtonType.Primary,
            ),
            onPrimaryClick = {
                viewModel.accept(TransferContractEvent.ErrorClose)
            },
            content = rememberComposableLambda(-74152499, true, FailureContent(stateHolder)),
        )
    }

    /**
     * Receives the resolved error text once for each distinct message shown in ErrorContent.
     */
    abstract fun showMessage(message: String)

    abstract fun onBack()

    abstract fun onTermPeriodClick()

    abstract fun onRetry()

    abstract fun onPeriodSelected()

    /**
     * Every event from this screen is delivered to this view model, either through the forwarder
     * or by calling accept directly.
     */
    abstract val viewModel: TransferContractViewModel
}
