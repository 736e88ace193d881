/*
 * Drives an installment card-to-card transfer screen. UI intents arrive in onIntent and load
 * actions in onAction; state changes go out through emit with TransferEvent values, and navigation
 * or one-shot signals go through sendEffect with ScreenEffect values. Card selection, the amount
 * limits check and the period choice each recompute validity from currentState and report it with
 * ToggleEvent and ErrorFlagEvent. Loading cards, hash verification, calculation and the transfer
 * itself run in viewModelScope coroutines, and each gets a state snapshot taken before launch.
 * Only the calculation coroutine is tracked, in currentJob, so a new amount cancels the previous
 * calculation.
 */
package uz.myid.android.sdk

import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import uz.gallenex.feature.base.select.option.api.args.Option
import uz.gallenex.feature.base.select.option.api.args.SelectOptionArgs
import uz.gallenex.feature.base.transfer.confirmation.api.args.TabRowType
import uz.gallenex.feature.base.transfer.confirmation.api.args.TabRowsData
import uz.gallenex.feature.base.transfer.confirmation.api.args.TransferConfirmationArgs
import uz.gallenex.feature.base.transfer.contract.data.model.MonthlyCalculateAmount
import uz.gallenex.feature.select.card.args.SelectCardArgs
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.anormobile.retail.R
import uz.myid.android.sdk.InstallmentTransferState.RequestStatus

/**
 * Reads screen data only through currentState and changes it only by emitting TransferEvent
 * values, so the handlers below see the state as of their own call.
 */
class InstallmentTransferViewModel(
    val resourceManager: ResourceManager,
    val transferRepository: InstallmentTransferRepository,
    val cardRepository: CardRepositoryImpl,
) : BaseViewModel<ScreenEvent, InstallmentTransferState, TransferAction>() {
    /**
     * Holds the last amount from LimitsLoaded that came with both cards set; the shown code writes
     * it only there.
     */
    val selectedAmount: MutableStateFlow<Long> = MutableStateFlow(0)
    /**
     * Tracks the running calculation so a newer amount can cancel it before launching its
     * replacement.
     */
    var currentJob: Job = newEmptyJob()

    /**
     * Only Load is handled here; every other action is ignored.
     */
    override fun onAction(action: TransferAction) {
        when (action) {
            is TransferAction.Load -> {
                // The snapshot is taken before launching, so the load works on the state as it was
                // when the action arrived.
                val state = currentState
                viewModelScope.launch { loadInstallmentCards(state) }
            }

            else -> Unit
        }
    }

    /**
     * Maps each screen intent to emitted state events, navigation effects or coroutines; intents
     * not listed fall through to the ignoring else branch.
     */
    override fun onIntent(intent: ScreenEvent) {
        when (intent) {
            ScreenEvent.SelectCard -> {
                sendEffect(ScreenEffect.OpenSelectCard(SelectCardArgs(currentState.cards)))
            }

            is ScreenEvent.SliderChanged -> {
                // Period selection logic is shared with the installmentPeriod navigation result
                // below.
                selectPeriod(intent.value)
            }

            ScreenEvent.Back -> {
                sendEffect(ScreenEffect.Back(currentState.isRoot))
            }

            is ScreenEvent.VerificationResult -> {
                // The first group of the verification result holds the hashcode
                val result =
                    intent.result?.let { data ->
                        val regex = "Success\\(hashcode=(.*?), pinfl=(.*?)\\)".toRegex()
                        // Only the first match counts, and group 1 stops lazily at ", pinfl=". For
                        // example, "Success(hashcode=ab12, pinfl=333)" yields "ab12". When the
                        // result is null or does not match, nothing is launched.
                        val match = data.let(regex::find)
                        match?.groupValues?.get(1)
                    }
                result?.let { value ->
                    viewModelScope.launch {
                        handleVerifiedHash(value)
                    }
                }
            }

            ScreenEvent.Transfer -> {
                val state = currentState
                val senderCard = state.senderCard
                val receiverCard = state.receiverCard
                // The request is built only when both cards are set. A fresh UUID is made on each
                // tap, so repeated taps produce distinct request ids. The period falls back to 0
                // when no monthly amount has been chosen.
                val transferRequest =
                    if (senderCard != null && receiverCard != null) {
                        InstallmentTransferRequest(
                            UUID.randomUUID().toString(),
                            TransferCard(
                                CardIdentity(senderCard.token, senderCard.cardNumber, senderCard.expiry),
                                senderCard.amount.currency.code
                            ),
                            TransferCard(
                                CardIdentity(receiverCard.token, receiverCard.cardNumber, receiverCard.expiry),
                                receiverCard.amount.currency.code
                            ),
                            state.currentMonthlyAmount?.period ?: 0,
                            state.transferAmount
                        )
                    } else {
                        null
                    }
                // Loading is emitted synchronously before the coroutine starts, so the UI shows
                // progress before applyTransaction runs; with a missing card nothing is emitted.
                transferRequest?.let { transfer ->
                    emit(TransferEvent.RequestEvent(RequestStatus.Loading))
                    viewModelScope.launch {
                        applyTransaction(transfer, state)
                    }
                }
            }

            is ScreenEvent.CardSelected -> {
                val card = intent.value
                val state = currentState
                // Only CardWrapper results are handled. The card is matched by token against
                // state.cards, and an unknown token emits nothing.
                when (card) {
                    is CardWrapper -> {
                        val cardInfo =
                            state.cards.firstOrNull { it.token == card.card.token }
                        cardInfo?.let {
                            emit(TransferEvent.ToggleEvent(true))
                            val senderModel = DataStateMapper.toDataState(it)
                            // The picked card goes on the "to" side of the switcher and the "from"
                            // side is left null.
                            val switcher =
                                DirectionSwitcherItem.Factory.createWithDefaults(
                                    fromToModel = state.fromToModel,
                                    fromState = null,
                                    toState = senderModel
                                )
                            // The picked card becomes the receiver while the current sender is
                            // kept.
                            emit(
                                TransferEvent.CardPairEvent(
                                    senderCard = state.senderCard,
                                    receiverCard = it,
                                    sliderSwitcher = switcher
                                )
                            )
                            // isReadyToTransfer reads currentState again, so it sees the receiver
                            // card emitted just above.
                            emit(TransferEvent.ErrorFlagEvent(isReadyToTransfer()))
                        }
                    }

                    else -> Unit
                }
            }

            ScreenEvent.Cancel -> {
                // Both Cancel and Close clear the flag before leaving; Cancel goes back according
                // to isRoot, while Close exits with ExitAndCall.
                emit(TransferEvent.FlagEvent(false))
                sendEffect(ScreenEffect.Back(currentState.isRoot))
            }

            ScreenEvent.Close -> {
                emit(TransferEvent.FlagEvent(false))
                sendEffect(ScreenEffect.ExitAndCall)
            }

            ScreenEvent.Refresh -> {
                val state = currentState
                viewModelScope.launch { loadInstallmentCards(state) }
            }

            ScreenEvent.Reset -> {
                // Returns the request status to Default after a Loading or result status.
                emit(TransferEvent.RequestEvent(RequestStatus.Default))
            }

            ScreenEvent.Confirm -> {
                val state = currentState
                val monthlyAmount = state.currentMonthlyAmount
                // Builds five confirmation rows in this order: transfer amount, commission with
                // its percentage text, total, monthly payment with its period text, and the
                // payment date. Every monthly figure falls back to 0 when no monthly amount is
                // chosen, so the period text then reads "0".
                val fillTransactionData = listOf(
                    TabRowsData(
                        TabRowType.Balance(
                            state.transferAmount,
                            resourceManager.getString(R.string.installment_transfer_transfer_amount),
                            state.currency
                        )
                    ),
                    TabRowsData(
                        TabRowType.TextBalance(
                            monthlyAmount?.commissionAmount ?: 0L,
                            resourceManager.getString(R.string.installment_transfer_comission_amount),
                            state.currency,
                            resourceManager.getFormattedString(
                                R.string.installment_transfer_monthly_condition_percentage,
                                StringUtils.formatPercent(monthlyAmount?.percentage ?: 0.0),
                                StringUtils.formatAmount(monthlyAmount?.commissionAmount ?: 0L)
                            )
                        )
                    ),
                    TabRowsData(
                        TabRowType.Balance(
                            monthlyAmount?.totalAmount ?: 0L,
                            resourceManager.getString(R.string.installment_transfer_total_amount),
                            state.currency
                        )
                    ),
                    TabRowsData(
                        TabRowType.TextBalance(
                            monthlyAmount?.amount ?: 0L,
                            resourceManager.getString(R.string.installment_transfer_monthly_payment),
                            state.currency,
                            resourceManager.getFormattedString(
                                R.string.installment_transfer_monthly_condition_amount,
                                (monthlyAmount?.period ?: 0).toString(),
                                StringUtils.formatAmount(monthlyAmount?.amount ?: 0L)
                            )
                        )
                    ),
                    TabRowsData(
                        TabRowType.Text(
                            resourceManager.getString(R.string.installment_transfer_payment_date),
                            resourceManager.getString(R.string.installment_transfer_transfer_payment_date_subtitle),
                            null
                        )
                    )
                )
                // The headline shows the formatted transfer amount, not the total with commission.
                val convertedSum = StringUtils.formatAmount(state.transferAmount)

                val confirmationArgs =
                    TransferConfirmationArgs(
                        transferTitle = resourceManager.getString(
                            R.string.installment_transfer_detail_confirmation_title
                        ),
                        convertedAmount = convertedSum,
                        currency = state.currency,
                        tabRows = fillTransactionData
                    )
                sendEffect(ScreenEffect.OpenTransferConfirmation(confirmationArgs))
            }

            ScreenEvent.ConvertClick -> {}

            ScreenEvent.PeriodClick -> {
                val state = currentState
                val receiverCard = state.receiverCard
                // The period picker opens only after a receiver card is set.
                receiverCard?.let {
                    val amountFormat = StringUtils.formatAmount(state.transferAmount)
                    val convertedString = resourceManager.getFormattedString(
                        R.string.installment_transfer_select_period_subtitle,
                        amountFormat,
                        state.currency,
                    )
                    // Each option id is its position in monthlyPayments. The installmentPeriod
                    // branch below indexes state.sliderValues with result.index, so both lists
                    // must be in the same order for a pick to map to the matching period.
                    val optionList = state.calculateAmount?.monthlyPayments
                        ?.mapIndexed { index, item: MonthlyCalculateAmount ->
                            val text = resourceManager.getFormattedString(
                                if (item.period == 1) R.string.installment_transfer_n_month else R.string.installment_transfer_n_months,
                                item.period ?: 0
                            )
                            Option(
                                id = index,
                                value = text,
                                amount = item.amount,
                                currency = state.currency,
                                isSelected = null
                            )
                        } ?: emptyList()
                    val selectOptionArgs = SelectOptionArgs(
                        title = resourceManager.getString(R.string.installment_transfer_select_period_title),
                        options = optionList,
                        description = convertedString
                    )
                    sendEffect(ScreenEffect.OpenSelectOption(selectOptionArgs))
                }
            }

            is ScreenEvent.NavigateWithResult -> {
                val result = intent.value
                val state = currentState
                // Keys other than the two below are ignored.
                when (result.key) {
                    "senderCard" -> {
                        state.senderCard?.let {
                            val senderModel = DataStateMapper.toDataState(it)
                            // Here the sender goes on the "from" side and the "to" side is left
                            // null, the mirror of the CardSelected branch.
                            val switcher =
                                DirectionSwitcherItem.Factory.createWithDefaults(
                                    fromToModel = state.fromToModel,
                                    fromState = senderModel,
                                    toState = null
                                )
                            emit(
                                TransferEvent.CardPairEvent(
                                    senderCard = it,
                                    receiverCard = state.receiverCard,
                                    sliderSwitcher = switcher
                                )
                            )
                            emit(TransferEvent.ErrorFlagEvent(isReadyToTransfer()))
                        }
                    }

                    "installmentPeriod" -> {
                        // result.index must be within sliderValues, otherwise the lookup throws.
                        selectPeriod(state.sliderValues[result.index])
                    }
                }
            }

            is ScreenEvent.ProgressChanged -> {
                emit(TransferEvent.ProgressEvent(intent.progress))
            }

            is ScreenEvent.LimitsLoaded -> {
                val state = currentState
                // Bounds come from the currently selected commission value; with none selected
                // both are 0, so only an amount of 0 passes.
                val min: Long = state.currentCommissionValue?.minAmount ?: 0L
                val max: Long = state.currentCommissionValue?.maxAmount ?: 0L
                val amount: Long = intent.amount

                // A zero amount counts as acceptable so that empty input is not flagged. For
                // example, with min 1000 and max 50000, 60000 gives false, 20000 gives true and 0
                // gives true.
                val safeAmount: Boolean = (min <= amount && amount <= max) || amount == 0L
                // The amount-dependent UI is shown only for a nonzero amount.
                emit(TransferEvent.VisibilityEvent(amount != 0L))
                val transferMessage = TextResource.format(
                    R.string.installment_transfer_min_max_place_holder,
                    StringUtils.formatAmount(min),
                    StringUtils.formatAmount(max),
                    state.currency
                )
                emit(TransferEvent.TextEvent(transferMessage))
                emit(TransferEvent.ToggleEvent(safeAmount))

                // Re-read the state after the events above were applied
                val updatedState = currentState
                val forwardedCands: AbstractCard? = updatedState.senderCard
                val addedCands: AbstractCard? = updatedState.receiverCard

                // A calculation needs both cards. Without them the user is prompted to select a
                // card and the toggle is switched off.
                if (forwardedCands != null && addedCands != null) {
                    val newAmount: Long = intent.amount
                    emit(TransferEvent.TimestampEvent(newAmount))

                    selectedAmount.value = newAmount
                    // Cancelling first keeps only the newest amount's calculation running when
                    // amounts arrive in quick succession.
                    currentJob.cancel()
                    currentJob = viewModelScope.launch {
                        fetchCalculation(updatedState, forwardedCands, addedCands)
                    }
                } else {
                    emit(TransferEvent.TextEvent(R.string.installment_transfer_select_card))
                    emit(TransferEvent.ToggleEvent(false))
                }
            }

            else -> Unit
        }
    }

    /**
     * Looks up the monthly payment and the limit whose period equals the slider's period; each is
     * emitted only when found, and the bounds fall back to 0 when no limit matches.
     */
    fun selectPeriod(item: AmountStepSliderValueModel) {
        val state = currentState
        val currentMonthlyAmount =
            state.calculateAmount?.monthlyPayments?.firstOrNull { it.period == item.period }
        currentMonthlyAmount?.let { emit(TransferEvent.MonthlyAmountEvent(it)) }
        val currentLimits =
            state.commissionValues?.limits?.firstOrNull { it.period == item.period }
        val min: Long = currentLimits?.minAmount ?: 0
        val max: Long = currentLimits?.maxAmount ?: 0
        currentLimits?.let { emit(TransferEvent.MonthlyLimitsEvent(it)) }
        emit(TransferEvent.SliderEvent(item))

        // Unlike LimitsLoaded, a zero amount is invalid here. With min 1000 and max 50000, an
        // amount of 0 gives false and 1000 gives true. The check uses the state captured before
        // the events above.
        val isValidAmount = state.transferAmount in min..max && state.transferAmount != 0L

        val transferMessage = TextResource.format(
            R.string.installment_transfer_min_max_place_holder,
            StringUtils.formatAmount(min),
            StringUtils.formatAmount(max),
            state.currency
        )
        emit(TransferEvent.TextEvent(transferMessage))
        emit(TransferEvent.ToggleEvent(isValidAmount))
        // Readiness is re-read after the monthly amount, limits and slider events have been
        // emitted.
        emit(TransferEvent.ErrorFlagEvent(isReadyToTransfer()))
    }

    /**
     * True only when a slider value, commission value and monthly amount are all chosen, the
     * amount is nonzero, a receiver card is set and state.amountError is true.
     */
    fun isReadyToTransfer(): Boolean {
        val state = currentState
        return state.currentSliderValue != null && state.currentCommissionValue != null && state.currentMonthlyAmount != null && state.transferAmount != 0L && state.receiverCard != null && state.amountError
    }
}
