/*
 * Declares wallet access as one-shot suspend loads plus observable flows. Both observe methods
 * take forceRefresh, which defaults to false. The filtered variant also requires a filter, which a
 * caller using the default must then pass by name.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter

interface WalletRepository2 {
    suspend fun getWallets(): CardLoadResult<List<AbstractWallet>>
    fun observeWallets(forceRefresh: Boolean = false): WalletsFlow
    suspend fun getWalletsByCurrency(filter: CurrencyWalletFilter): Any?
    fun observeFilteredWallets(forceRefresh: Boolean = false, filter: WalletFilter2): FilteredWalletsFlow
}
