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

// The main view model's stored wallets and their flag (as loadLocalCards fills the cards and sets hasCards),
// and the database's wallet table, under the names this file calls
private val MainViewModel.localWallets get() = walletsLiveData
private val MainViewModel.walletsLoaded get() = hasWallets
private fun <T> androidx.lifecycle.MutableLiveData<T>.l(value: T) = setValue(value)
private fun androidx.databinding.ObservableBoolean.e(value: Boolean) = set(value)
private fun uz.gallenex.retail.database.AnorDatabase.walletDao() = userDao()
private fun WalletSource.getAll() = getWallets()
