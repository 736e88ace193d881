/*
 * Serves paged transaction history and a set of allowed keys. submit routes each request by type
 * (all, income or expense) to a MonitoringApi call, choosing the Front variant when
 * MonitoringApiV2Flag is enabled. getAllowedKeys loads card and wallet keys concurrently and
 * returns their union wrapped in a Result.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.toList
import uz.gallenex.feature.monitoring.history.filter.data.model.option.TransactionTypeOption

internal class TransactionHistoryRepository(
    private val cardManager: CardRepository,
    featureConfig: FeatureConfig,
    private val restService: MonitoringApi,
    private val walletManager: WalletRepository,
) : CardWalletAccountHandle {
    /**
     * Read once at construction, so a flag change affects only repositories created afterward.
     */
    private val featureEnabled = featureConfig(MonitoringApiV2Flag).enabled

    override suspend fun submit(request: TransactionHistoryRequest): Result<TransactionHistoryPaginationResponse> {
        // The when has no else branch, so it must cover every TransactionTypeOption; a new option
        // needs a branch here.
        return when (request.type) {
            TransactionTypeOption.All -> requestAllTransactions(request)
            TransactionTypeOption.Income -> requestIncomes(request)
            TransactionTypeOption.Expense -> requestExpenses(request)
        }
    }

    // Card and wallet ids are loaded in parallel and merged into one set.
    override suspend fun getAllowedKeys(): Result<Set<String>> = runCatching {
        // If either load throws, coroutineScope cancels the other and runCatching returns the
        // failure; a key found in both sets appears once.
        coroutineScope {
            val cards = async { loadPaymentCards() }
            val accounts = async { loadPaymentWallets() }

            cards.await() + accounts.await()
        }
    }

    /**
     * Refreshes cards, narrows them to account tokens, and collects every emission, so this
     * returns only after the flow completes.
     */
    private suspend fun loadPaymentCards(): Set<String> = cardManager
        .getCardsState(update = true)
        .filterFlow()
        .cardsToCustomCardsFlow()
        .customCardsToAccountsTokenFlow()
        .toList()
        .toSet()

    /**
     * Same shape for wallets: refresh, map to tokens, then to accounts, then collect into a set.
     */
    private suspend fun loadPaymentWallets(): Set<String> = walletManager
        .walletsFlow(update = true)
        .walletsTokenFlow()
        .walletsAccountFlow()
        .toList()
        .toSet()

    private suspend fun requestAllTransactions(
        request: TransactionHistoryRequest,
    ): Result<TransactionHistoryPaginationResponse> {
        return when (featureEnabled) {
            false -> restService.getMainHistory(request)
            true -> restService.getMainHistoryFront(request)
        }
    }

    private suspend fun requestExpenses(
        request: TransactionHistoryRequest,
    ): Result<TransactionHistoryPaginationResponse> = when (featureEnabled) {
        false -> restService.getExpenseHistory(request)
        true -> restService.getExpenseHistoryFront(request)
    }

    private suspend fun requestIncomes(
        request: TransactionHistoryRequest,
    ): Result<TransactionHistoryPaginationResponse> = when (featureEnabled) {
        false -> restService.getIncomeHistory(request)
        true -> restService.getIncomeHistoryFront(request)
    }
}
