package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency

class StoreHelper(
    val walletManager: WalletRepository,
    val sharedPreferences: SharedPreferences,
) {
    suspend fun hasUSDWallet(): Boolean {
        val result = walletManager.fetchWalletsFor(UsdWalletPredicate)
        // Only a Data result with a non-empty collection counts; any other result type, such as an
        // error, reports no USD wallet.
        return result is Result.Data<*> && !(result.value as Collection<*>).isEmpty()
    }

    /**
     * Matches wallets whose amount currency is USD.
     */
    object UsdWalletPredicate : WalletFilterPredicate {
        override fun invoke(wallet: AbstractWallet): Boolean = wallet.amount.currency == Currency.USD
    }
}
