/*
 * Drives the amount-entry screen of a transfer: each user intent becomes bottom-sheet actions that
 * update screen state, a one-off effect, or a launched coroutine that does the network work.
 * Handlers read a snapshot through currentState() and write back only through
 * sendBottomSheetAction. When the amount, sender or receiver currency changes, the summary is
 * rebuilt at once with -1 in the commission or rate fields and Loading(true) is sent, and then
 * LoadSummary or SendAmount is launched. Refresh packs the collected state into
 * UptSendingRecipientArgs and emits ToRecipient only when args, summary, monthly limit and sender
 * card are all present.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.models.AbstractHumoCard
import uz.gallenex.common.card.manager.models.AbstractUzCard
import uz.gallenex.feature.upt.sending.input.model.ErrorBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.ErrorType
import uz.gallenex.feature.upt.sending.input.model.UserMonthlyLimitModel
import uz.gallenex.feature.upt.sending.input.model.UserOneTimeLimitModel
import uz.gallenex.feature.upt.sending.input.model.buildCurrencyListBottomSheetModel
import uz.gallenex.feature.upt.sending.input.model.buildMonthLimitBottomSheetModel
import uz.gallenex.feature.upt.sending.recipient.args.UptSendingRecipientArgs
import uz.anormobile.retail.R

internal class UptSendingInputViewModel(
    val repository: LazyProvider<TransactionRepository>,
    val cardManager: CardManager,
    val walletManager: WalletManager,
) : BaseViewModel<
        UptSendingInputAction,
        UptInputAction,
        UptSendingInputState,
        UptSendingInputEffect,
        UptSendingInputBottomSheetAction,
        >() {

    /**
     * Being lateinit, any read before it has been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: JobHandle

    // Shows the server error sheet with the throwable's message and hides the loading state
    fun handleError(throwable: Throwable) {
        // A throwable with no message yields an empty text; the error sheet is sent before loading
        // is switched off.
        val model = ErrorBottomSheetModel(
            ErrorType.ServerError,
            throwable.message ?: "",
            R.string.common_close,
        )
        sendBottomSheetAction(UptSendingInputBottomSheetAction.Error(model))
        sendBottomSheetAction(UptSendingInputBottomSheetAction.Loading(false))
    }

    /**
     * Only LoadSenderCard is acted on; every other action is ignored here.
     */
    override fun onAction(action: UptSendingInputAction) {
        if (action is UptSendingInputAction.LoadSenderCard) {
            scope.launch(block = FetchSenderCard(this, null))
        }
    }

    override fun onIntent(intent: UptInputAction) {
        when (intent) {
            is UptInputAction.Retry -> emitEffect(UptSendingInputEffect.Retry)
            is UptInputAction.Close -> emitEffect(UptSendingInputEffect.Close)
            is UptInputAction.PayloadSelected -> {
                // The snapshot is taken before the Payload action is sent, so the currency check
                // below reads the sender card held in that snapshot.
                val state = currentState()
                val payload = intent.value
                sendBottomSheetAction(UptSendingInputBottomSheetAction.Payload(payload))

                // The monthly limit is updated before the early return, so it follows the
                // payload's currency even when no new amount request is made.
                updateMonthlyLimit(payload)

                val sourceCurrency = state.senderCard?.amount?.currency?.name
                val selectedCurrency = payload.amount.currency.name
                // If both currencies match, for example UZS and UZS, there is no summary rebuild
                // and no SendAmount; a null sender card never matches.
                if (sourceCurrency == selectedCurrency) return

                state.summaryInfoModel?.buildSummaryInfoModel(
                    sourceAmount = state.amount,
                    senderCurrency = payload.amount.currency.name,
                    fixRate = -1.0,
                )?.let {
                    sendBottomSheetAction(UptSendingInputBottomSheetAction.SummaryInfo(it))
                    sendBottomSheetAction(UptSendingInputBottomSheetAction.Loading(true))
                }

                scope.launch(block = SendAmount(this, false, null))
            }
            is UptInputAction.TextInput -> {
                val state = currentState()
                // Input starting with "0" is dropped, so "0" and "0500" become empty; other input
                // keeps 12 characters at most, so "1234567890123" becomes "123456789012".
                val amount = if (intent.value.startsWith("0")) null else intent.value.take(12)
                sendBottomSheetAction(UptSendingInputBottomSheetAction.Text(amount.orEmpty()))

                // The provisional summary and loading flag are sent only when a summary exists,
                // but loadSummary below runs in every case.
                state.summaryInfoModel?.buildSummaryInfoModel(
                    sourceAmount = amount.orEmpty(),
                    senderCurrency = state.senderCard?.amount?.currency?.name,
                    commission = -1L,
                )?.let {
                    sendBottomSheetAction(UptSendingInputBottomSheetAction.SummaryInfo(it))
                    sendBottomSheetAction(UptSendingInputBottomSheetAction.Loading(true))
                }

                loadSummary()
            }
            is UptInputAction.Submit -> {
                val state = currentState()
                // With no summary or no currency list, the inner return leaves without opening the
                // sheet.
                val dataSource = buildCurrencyListBottomSheetModel(
                    state.summaryInfoModel?.currencyList ?: return
                )
                sendBottomSheetAction(UptSendingInputBottomSheetAction.CurrencyList(dataSource))
            }
            is UptInputAction.CurrencySelected -> {
                val state = currentState()
                // Picking the receiver currency already in the summary does nothing.
                if (state.summaryInfoModel?.receiverCurrency == intent.value) return

                // Runs only when args and a current one-time limit both exist; it takes the limit
                // whose currency matches the alpha code ignoring case, with null bounds read as 0,
                // and keeps the current model when none matches.
                state.args?.let { args ->
                    state.userOneTimeLimitModel?.let { userOneTimeLimitModel ->
                        val oneTimeLimit = args.limits.oneTimeLimits.firstOrNull {
                            it.currency.equals(intent.value.alphaCode, ignoreCase = true)
                        }?.let {
                            UserOneTimeLimitModel(
                                it.currency.orEmpty(),
                                it.minAmount ?: 0L,
                                it.maxAmount ?: 0L
                            )
                        } ?: userOneTimeLimitModel

                        sendBottomSheetAction(UptSendingInputBottomSheetAction.UserOneTimeLimitAction(oneTimeLimit))
                    }
                }

                // Both commission and rate are sent as -1 with the new receiver currency, and
                // SendAmount gets true, where PayloadSelected passes false.
                state.summaryInfoModel?.buildSummaryInfoModel(
                    sourceAmount = state.amount,
                    commission = -1L,
                    fixRate = -1.0,
                    senderCurrency = state.senderCard?.amount?.currency?.name,
                    receiverCurrency = intent.value,
                )?.let {
                    sendBottomSheetAction(UptSendingInputBottomSheetAction.SummaryInfo(it))
                    sendBottomSheetAction(UptSendingInputBottomSheetAction.Loading(true))
                }

                scope.launch(block = SendAmount(this, true, null))
            }
            is UptInputAction.Dismiss -> sendBottomSheetAction(UptSendingInputBottomSheetAction.CurrencyList(null))
            is UptInputAction.Cancel -> {
                val state = currentState()
                // With no monthly limit model the Cancel intent opens nothing.
                val userMonthlyLimitModel = state.userMonthlyLimitModel ?: return
                sendBottomSheetAction(
                    UptSendingInputBottomSheetAction.MonthlyLimit(
                        buildMonthLimitBottomSheetModel(
                            userMonthlyLimitModel.monthlyLimit,
                            userMonthlyLimitModel.remainingLimit,
                            userMonthlyLimitModel.currency,
                        )
                    )
                )
            }
            is UptInputAction.Confirm -> sendBottomSheetAction(UptSendingInputBottomSheetAction.MonthlyLimit(null))
            is UptInputAction.Refresh -> {
                val state = currentState()

                // Any missing piece ends Refresh silently, so no navigation happens.
                val args = state.args ?: return
                val summaryInfoModel = state.summaryInfoModel ?: return
                val userMonthlyLimitModel = state.userMonthlyLimitModel ?: return
                val senderCard = state.senderCard ?: return

                // A missing exchange rate becomes 0.0 and a missing commission 0; wallets are
                // checked before cards, so a wallet gives its account number as id and masked pan
                // with id type "ACCOUNT", while a card gives its token with "TOKEN". Type is
                // "HUMO" or "UZCARD" for those card classes and "ACCOUNT" for anything else, other
                // cards included; only cards carry a bin.
                val uptSendingRecipientArgs = UptSendingRecipientArgs(
                    country = args.country,
                    sendingTypeId = args.sendingTypeId,
                    sendingTypeName = args.sendingTypeName,
                    exchangeRate = summaryInfoModel.exchangeRate ?: 0.0,
                    monthlyLimitExchangeRate = userMonthlyLimitModel.monthlyLimitExchangeRate,
                    amount = Util.amountToLong(amount = state.amount),
                    commission = summaryInfoModel.commissionAmount ?: 0L,
                    totalAmount = summaryInfoModel.totalAmount,
                    senderCurrency = senderCard.amount.currency.name,
                    receiverCurrency = summaryInfoModel.receiverCurrency.alphaCode,
                    sender = UptSendingRecipientArgs.Sender(
                        id = when (senderCard) {
                            is AbstractWallet -> senderCard.accountNumber()
                            is AbstractCard -> senderCard.token
                            else -> ""
                        },
                        idType = when (senderCard) {
                            is AbstractWallet -> "ACCOUNT"
                            is AbstractCard -> "TOKEN"
                            else -> ""
                        },
                        type = when (senderCard) {
                            is AbstractHumoCard -> "HUMO"
                            is AbstractUzCard -> "UZCARD"
                            else -> "ACCOUNT"
                        },
                        currency = senderCard.amount.currency.name,
                        name = when (senderCard) {
                            is AbstractWallet -> senderCard.displayName()
                            is AbstractCard -> senderCard.name
                            else -> ""
                        },
                        maskedPan = when (senderCard) {
                            is AbstractWallet -> senderCard.accountNumber()
                            is AbstractCard -> senderCard.maskedPan
                            else -> ""
                        },
                        bin = when (senderCard) {
                            is AbstractCard -> senderCard.bin()
                            else -> null
                        }
                    ),
                    additionalParams = args.additionalParams.map { item ->
                        UptSendingRecipientArgs.AdditionalParam(
                            key = item.key,
                            label = item.label,
                            value = item.value,
                            valueMask = item.valueMask
                        )
                    }
                )

                // Navigation to the recipient step is emitted as a one-off effect.
                emitEffect(UptSendingInputEffect.ToRecipient(uptSendingRecipientArgs))
            }
            is UptInputAction.ErrorSheet -> sendBottomSheetAction(UptSendingInputBottomSheetAction.Error(intent.model))
        }
    }

    /**
     * Returning the Job lets a caller cancel or join the summary load.
     */
    fun loadSummary(): Job = scope.launch(block = LoadSummary(this, null))

    fun updateMonthlyLimit(senderCard: AmountHolder) {
        val state = currentState()
        // Skips work when the limit is already in the sender's currency; this check is
        // case-sensitive, while the search below ignores case.
        if (state.userMonthlyLimitModel?.currency == senderCard.amount.currency.name) return

        val senderCurrency = senderCard.amount.currency.name
        // Takes the monthly limit matching the sender currency, else the first one; a USD sender
        // with UZS and RUB limits gets UZS.
        val lastData = state.args?.limits?.monthlyLimits
            ?.find {
                it.currency.equals(senderCurrency, ignoreCase = true)
            }
            ?: state.args?.limits?.monthlyLimits
                ?.firstOrNull()

        // Null amounts become 0; with no limits at all the current model, possibly null, is sent
        // again.
        val limit = lastData?.let { monthlyLimit ->
            UserMonthlyLimitModel(
                monthlyLimit.currency.orEmpty(),
                monthlyLimit.initialMonthlyLimit ?: 0L,
                monthlyLimit.remainingMonthlyLimit ?: 0L,
                monthlyLimit.monthlyLimitExchangeRate
            )
        } ?: state.userMonthlyLimitModel

        sendBottomSheetAction(UptSendingInputBottomSheetAction.UserMonthlyLimitAction(limit))
    }
}
