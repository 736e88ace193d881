/*
 * A predicate over wallets that can be combined with a WalletFilter into an AND filter through
 * WalletFilterAndFactory.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter

interface WalletFilterPredicate : (AbstractWallet) -> Boolean {

    fun createFilter(filter: WalletFilter): WalletFilterAnd = WalletFilterAndFactory.createAnd(this, filter)

    override fun invoke(wallet: AbstractWallet): Boolean
}
