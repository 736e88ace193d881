/*
 * Reads wallets from the local database, keeps those with status "APPROVED" and hands the list and
 * its non-emptiness to wallets and hasWallets; with any present, it may pick a selected wallet and
 * then updates sender data.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.deposit.DepositsViewModel
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

class LoadWalletsLocalContinuation(
    val viewModel: DepositsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wallets: List<Wallet> =
            viewModel.repository.database.walletDao().getAll().filter { it.status == "APPROVED" }

        viewModel.wallets.l(wallets)
        viewModel.hasWallets.e(wallets.isNotEmpty())

        // With no approved wallets, nothing is selected and updateSenderData is not called.
        if (wallets.isNotEmpty()) {
            val filteredWallets2 = wallets.filter {
                pm1.I(it.account, viewModel.currencyCode)
                        && it.status == "APPROVED"
                        && !BA4.k(it.account, "100", false)
            }

            if (filteredWallets2.isNotEmpty()) {
                viewModel.selectedWallet.l(rq0.A(filteredWallets2))
            }

            viewModel.updateSenderData(viewModel.currencyCode)
        }
    }
}
