/*
 * Turns card screen intents and bootstrap actions into state messages for the transactions main
 * screen. Typing a card number cleans it, and once 16 digits are present an async card info lookup
 * starts whose result arrives later as CardInfoLoaded. Choosing the installment transfer quick
 * action reads a feature flag, marks loading and, in the scope, resolves the installment card and
 * issue state through the repositories. Loading quick actions builds the list with the transfer
 * entry shown only when that feature is enabled.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import uz.gallenex.feature.transactions.main.data.model.InstallmentIssue
import uz.gallenex.feature.transactions.main.data.model.quickaction.quickActionListModel
import uz.anormobile.retail.R

class TransactionsMainRequestExecutor(
    private val transactionsMainRepository: InstallmentCardRepositoryImpl,
    private val getInstallmentIssueUseCase: InstallmentsRepositoryWrapper,
    private val featureConfig: FeatureConfig,
    private val cardInfoUseCase: CardInfoUseCase,
    private val resourceManager: ResourceManager,
) : BaseViewModel<CardsEvent, BootstrapAction, TransactionsMainState, TransactionsMainMessage, NavEvent>() {

    init {
        MutableSharedFlow<Any>()
    }

    override fun onIntent(intent: CardsEvent) {
        when (intent) {
            is CardsEvent.CardNumberChanged -> {
                // Keep at most 16 digits of the input, ignoring whitespace
                val cleaned = intent.cardNumber.filterNot { it.isWhitespace() }.filter { it.isDigit() }.take(16)
                // A full 16-digit number is ignored while a card lookup is already loading, so it
                // cannot start a second request; shorter input always updates the state. For
                // example "8600 1234" becomes "86001234", and only CardNumberUpdated is sent.
                if (cleaned.length != 16 || !state.cardLoading) {
                    sendAction(TransactionsMainMessage.CardNumberUpdated(cleaned))
                    // The loading message goes out before the lookup is launched, so
                    // state.cardLoading is already set if the same full number arrives again.
                    if (cleaned.length == 16) {
                        sendAction(TransactionsMainMessage.CardInfoLoading)
                        scope.launch { loadCardInfo(cleaned) }
                    }
                }
            }
            is CardsEvent.QuickActionSelected -> {
                // Only this quick action id is handled here; any other id sends nothing.
                if (intent.quickActionId == "ANOR_NASIYA_TRANSFER_ID") {
                    val p2pType = P2pInstallmentQuickAction
                    val t2Config = featureConfig.getFeature(p2pType)
                    // Loading is flagged together with the feature state before the async card and
                    // issue check begins.
                    sendAction(TransactionsMainMessage.InstallmentLoading(true, t2Config.isEnabled))
                    scope.launch { handleQuickAction(t2Config.isEnabled) }
                }
            }
            CardsEvent.CloseLatestBottomSheet -> {
                sendAction(TransactionsMainMessage.BottomSheetClosed)
            }
            else -> Unit
        }
    }

    override fun onAction(action: BootstrapAction) {
        when (action) {
            BootstrapAction.LoadQuickActions -> {
                val p2pType = P2pInstallmentQuickAction
                val t2Config = featureConfig.getFeature(p2pType).isEnabled
                // The transfer quick action is included only when the P2P installment feature is
                // enabled.
                val actions = quickActionListModel(showAnorNasiyaTransfer = t2Config)
                sendAction(TransactionsMainMessage.QuickActionsUpdated(actions))
            }
            else -> Unit
        }
    }

    private suspend fun loadCardInfo(cardNumber: String) {
        val cardInfo = cardInfoUseCase.getCardInfo(cardNumber)
        sendAction(TransactionsMainMessage.CardInfoLoaded(cardInfo))
    }

    /**
     * No installment card falls through to the issue-based result, a card that is not default
     * yields OpenP2P, and a default card yields CardBlocked with localized title and description.
     */
    private suspend fun checkCardBlocked(): CardIssueState {
        val card = transactionsMainRepository.getInstallmentCard()
        return if (card == null) {
            getIssueBasedResult()
        } else if (!card.isDefault) {
            CardIssueState.OpenP2P
        } else {
            CardIssueState.CardBlocked(
                resourceManager.getString(R.string.transactions_main_installment_card_blocked_title),
                resourceManager.getString(R.string.transactions_main_installment_card_blocked_description)
            )
        }
    }
    private suspend fun handleQuickAction(isEnabled: Boolean) {
        checkCardBlocked()
    }
    private suspend fun getIssueBasedResult(): CardIssueState {
        val issue = getInstallmentIssueUseCase.fetchInstallments(10, 1, 1)
        // A missing issue or status maps to CreateIssue, as does REJECTED; WAITING carries the
        // limit-check texts and OFFERED carries the issue's credit id.
        return when (issue?.status) {
            null -> CardIssueState.CreateIssue
            InstallmentIssue.STATUS.WAITING -> {
                CardIssueState.IssueWaiting(
                    resourceManager.getString(R.string.installment_review_result_checking_limit),
                    resourceManager.getString(R.string.installment_review_result_checking_limit_subtitle)
                )
            }
            InstallmentIssue.STATUS.OFFERED -> CardIssueState.IssueOffered(issue.creditId)
            InstallmentIssue.STATUS.REJECTED -> CardIssueState.CreateIssue
        }
    }
}
