package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.common.card.manager.base.AbstractWallet

/**
 * The wallets as the card manager loads them (WalletRepository2.observeWallets).
 */
interface WalletsFlow : Flow<CardLoadResult<List<AbstractWallet>>>
