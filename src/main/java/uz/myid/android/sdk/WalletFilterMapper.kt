package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractWallet

/**
 * Keeps the wallets that [filter] lets through, in their order (WalletListFlow maps each load with it).
 */
class WalletFilterMapper(private val filter: WalletFilter2) : (List<AbstractWallet>) -> List<AbstractWallet> {
    override fun invoke(wallets: List<AbstractWallet>): List<AbstractWallet> = wallets.filter { filter(it) == true }
}
