/*
 * Tracks the loading of the e-money wallet list in the view model's state. First it sets the
 * loading flag. Then it collects the wallet manager's wallets flow and hands each result to
 * TransactionContactStateUpdate, which updates the loading flag and the selected e-money wallet.
 * Every write to model.state goes through a compareAndSet retry loop.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen2.GetTransactionContactViewModel

class ContactScreenInitializer(
    private val model: GetTransactionContactViewModel,
) {

    suspend fun initialize() {
        val state = model.state
        // Reads the current state and retries until compareAndSet succeeds, so a write made by
        // another writer between the read and the update is not overwritten.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(isEmoneyListLoading = true))) break
        }
        val emoneyListFlow = model.walletManager.walletsFlow(true)
        FlowHelper.collect(emoneyListFlow, TransactionContactStateUpdate(this.model)::emit)
    }

    private class TransactionContactStateUpdate(
        private val model: GetTransactionContactViewModel,
    ) {

        suspend fun emit(
            result: Result3<List<AbstractWallet>>,
        ) {
            when (result) {
                is Result3.Loading -> {
                    val state = model.state
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(current, current.copy(isEmoneyListLoading = true))) break
                    }
                }

                is Result3.Error -> {
                    // On an error only the loading flag is cleared, and emoneyValue keeps its
                    // previous value.
                    val state = model.state
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(current, current.copy(isEmoneyListLoading = false))) break
                    }
                }

                is Result3.Data -> {
                    val state = model.state
                    while (true) {
                        val current = state.value
                        // Picks the first wallet whose currency is not UZS. For a list of [UZS,
                        // USD] that is the USD wallet; an empty or all-UZS list gives null.
                        if (state.compareAndSet(current, current.copy(
                                emoneyValue = result.value.firstOrNull { it.amount.currency != Currency.UZS }, isEmoneyListLoading = false))) break
                    }
                }
            }
        }
    }
}
