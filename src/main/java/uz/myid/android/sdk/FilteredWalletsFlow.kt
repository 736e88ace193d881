package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.common.card.manager.base.AbstractWallet

/**
 * The wallets that a filter lets through, as the card manager loads them
 * (WalletRepository2.observeFilteredWallets).
 */
interface FilteredWalletsFlow : Flow<CardLoadResult<List<AbstractWallet>>>
