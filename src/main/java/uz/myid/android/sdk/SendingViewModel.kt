/*
 * Runs the money-transfer input screen: it loads sender card data from the repository, reacts to
 * card, amount and sheet intents, and submits transfers. fetchSenderCard runs on the
 * FetchSenderCard action and again after each successful transfer. Picking a sender card calls
 * loadTransferDetails, which fetches limit and permit data. Repository calls return flows that are
 * collected in scope coroutines. SetRequesting(true) and SetRequesting(false) bracket each load,
 * and failures surface as an ErrorDialog effect or a ShowError navigation.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import uz.gallenex.feature.hermes.sending.input.model.buildMonthLimitBottomSheetModel

class SendingViewModel(
    private val repository: Lazy<HermesRepository>,
    private val cardManager: CardManager,
    private val walletManager: WalletManager,
) : BaseViewModel<ScreenEvent, SendingAction, HermesSendingInputState, SendingEffect, SendingNavigationEvent>() {

    override fun onAction(action: SendingAction) {
        when (action) {
            FetchSenderCard -> fetchSenderCard()
        }
    }

    override fun onIntent(intent: ScreenEvent) {
        when (intent) {
            is ModelEvent -> {
                emit(SenderCardChanged(intent.value))
                // The new card is emitted first, then its limits and permits are requested.
                loadTransferDetails(intent.value)
            }

            is TextEvent -> {
                // The summary is rebuilt from the intent's amount, so it does not depend on
                // AmountChanged having been applied yet.
                val currentState = state()

                emit(AmountChanged(intent.value))

                val summaryModel = currentState.summaryInfoModel
                if (summaryModel != null) {
                    // With no summary shown yet, only the amount is updated.
                    val newSummaryModel = summaryModel.copy(amount = intent.value)
                    emit(ShowSummary(newSummaryModel))
                }
            }

            OnTransferDetailClick -> {
                val currentState = state()
                // Toggles the expansion: true becomes false and false becomes true, while a
                // missing model or missing flag gives false.
                val isSelected = currentState.transferDetailModel?.isExpanded?.not() ?: false
                emit(
                    TransferDetailExpanded(isSelected),
                )
            }

            OnTransferBtnClick -> {
                // Captured before launching, so the transfer uses the card, recipient, amount and
                // type as they were at the click.
                val currentState = state()
                scope.launch {
                    repository.value
                        .sendTransfers(
                            cardId = currentState.cardsBottomSheetModel?.activeCardId.orEmpty(),
                            recipient = currentState.infoEditTextModel.value,
                            amount = currentState.amount,
                            transferType = currentState.selectedTransferEntryType,
                        ).collect {
                            when (it) {
                                is Success -> {
                                    // A successful transfer reloads the sender data so the screen
                                    // shows state fetched after the transfer.
                                    fetchSenderCard()
                                }

                                is Failed -> {
                                    // A failure without a message emits no dialog.
                                    it.error?.message?.let { error ->
                                        emit(SendingEffect.ErrorDialog(error))
                                    }
                                }
                            }
                        }
                }
            }

            ExitScreen -> {
                navigate(SendingNavigationEvent.IdleState)
            }

            OpenCardSelector -> {
                navigate(SendingNavigationEvent.CardSelector)
            }

            OpenMonthlyLimitBottomSheet -> {
                val currentState = state()
                // Without a user limit model, the sheet is not opened.
                currentState.userLimitModel?.let {
                    val monthlyLimitBottomSheetModel = buildMonthLimitBottomSheetModel(
                        it.monthlyLimit,
                        it.amountLeft,
                    )
                    emit(SendingEffect.MonthlyLimitBottomSheet(monthlyLimitBottomSheetModel))
                }
            }

            CloseMonthlyLimitBottomSheet -> {
                // Emitting null in place of a model clears the monthly limit sheet.
                emit(
                    SendingEffect.MonthlyLimitBottomSheet(null),
                )
            }

            is ErrorBottomSheetEvent -> emit(ErrorBottomSheet(intent.model))
        }
    }

    private fun fetchSenderCard() {
        scope.launch {
            // Requesting stays on until the first result of the flow arrives, whether success or
            // failure.
            emit(SetRequesting(true))
            repository.value.getHermesData().collect {
                when (it) {
                    is Success -> {
                        val transferFromCardState = it.data?.transferFromCardState

                        // Card transfer is preselected only when the card state holds at least one
                        // card; otherwise the entry type is null.
                        val paymentTypeActiveId = if (transferFromCardState is WithCardsState &&
                            transferFromCardState.cards.isNotEmpty()
                        ) {
                            TransferByCard
                        } else {
                            null
                        }

                        // A null or empty package list is replaced by two defaults: an enabled
                        // Card entry titled with the masked card number and a disabled
                        // WalletBalance entry.
                        val packages = it.data?.packages
                            ?.takeIf { it.isNotEmpty() }
                            ?: listOf(
                                SimpleInputPackageModel(
                                    isEnabled = true,
                                    packageType = TransferEntryType.Card,
                                    buttonTitle = it.data
                                        ?.transferFromCardState
                                        ?.getMaskedCardNumber(),
                                    carouselTitle = "",
                                ),
                                SimpleInputPackageModel(
                                    isEnabled = false,
                                    packageType = TransferEntryType.WalletBalance,
                                    buttonTitle = "",
                                    carouselTitle = "Сумма к переводу",
                                ),
                            )

                        // The fetched data is emitted with the chosen entry type and the package
                        // list applied to the payment type sheet model.
                        emit(
                            FetchSenderCard(
                                it.data.copy(
                                    selectedTransferEntryType = paymentTypeActiveId,
                                    paymentTypeBottomSheetModel = it.data.paymentTypeBottomSheetModel?.copy(
                                        packages = packages,
                                    ),
                                ),
                            ),
                        )
                        emit(SetRequesting(false))
                    }

                    is Failed -> {
                        emit(SetRequesting(false))
                        // Here the dialog is emitted even when the error message is null.
                        emit(SendingEffect.ErrorDialog(it.error?.message))
                    }
                }
            }
        }
    }

    /**
     * The state and the requesting flag are taken synchronously, before the coroutine starts; the
     * returned Job lets callers track the request.
     */
    private fun loadTransferDetails(senderCard: CardInfo): Job {
        val currentState = state()

        emit(SetRequesting(true))

        return scope.launch {
            repository.value.fetchTransferHermesDetails(
                senderCard.cardId,
                senderCard.cardName,
                currentState.transferType,
            ).collect {
                when (it) {
                    is Success -> {
                        // Limits present means the sheet gets the new limits and the exceeded flag
                        // is passed on as sent.
                        if (it.data?.transferLimits != null) {
                            emit(LimitBottomSheetUpdated(it.data.transferLimits))
                            emit(UpdateIsLimitExceeded(it.data.isLimitExceeded))
                        }

                        if (it.data?.transferPermit != null) {
                            emit(TransferPermitBottomSheetUpdated(it.data.transferPermit))
                            emit(UpdateIsTransferBlocked(it.data.isTransferBlocked))
                        }

                        // Without limits, the sheet is cleared only when the limit is exceeded.
                        // For example, null limits with isLimitExceeded true emit
                        // LimitBottomSheetUpdated(null) and UpdateIsLimitExceeded(true), while
                        // false emits nothing for limits.
                        if (it.data?.transferLimits == null && it.data?.isLimitExceeded == true) {
                            emit(LimitBottomSheetUpdated(null))
                            emit(UpdateIsLimitExceeded(it.data?.isLimitExceeded))
                        }

                        // Same rule for permits: a missing permit clears its sheet only when the
                        // transfer is blocked.
                        if (it.data?.transferPermit == null && it.data?.isTransferBlocked == true) {
                            emit(TransferPermitBottomSheetUpdated(null))
                            emit(UpdateIsTransferBlocked(it.data?.isTransferBlocked))
                        }
                        // Missing data or a missing flag disables the bottom sheet.
                        emit(UpdateIsBottomSheetEnable(it.data?.shouldShowBottomSheet ?: false))

                        emit(SetRequesting(false))
                    }

                    is Failed -> {
                        emit(SetRequesting(false))
                        // A failure navigates to the error screen, using an empty message when
                        // none is given.
                        navigate(SendingNavigationEvent.ShowError(it.error?.message.orEmpty()))
                    }
                }
            }
        }
    }
}
