package uz.myid.android.sdk

import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.MainViewModel

/**
 * Reads all stored wallets, publishes a copy, then marks the wallets as loaded.
 */
class LoadLocalWalletsCoroutine(private val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = model
        viewModel.localWallets.l(ArrayList(viewModel.repository.database.walletDao().getAll()))
        // Set after the wallets so observers of the flag find the list already filled.
        viewModel.walletsLoaded.e(true)
    }
}
