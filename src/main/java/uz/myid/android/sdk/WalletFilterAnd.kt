/*
 * Combines two wallet predicates with AND; the second is not evaluated once the first returns
 * false.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

class WalletFilterAnd(
    private val first: WalletFilterPredicate,
    private val second: WalletFilterPredicate
) : WalletFilterPredicate {

    override fun invoke(wallet: AbstractWallet): Boolean {
        return first(wallet) && second(wallet)
    }
}
