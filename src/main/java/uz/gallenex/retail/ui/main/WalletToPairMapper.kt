/*
 * Maps a wallet to its account paired with sOut, using 0.0 when sOut is null.
 */
package uz.gallenex.retail.ui.main

import kotlin.Pair
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

object WalletToPairMapper : Function1<Wallet, Pair<String,Double>> {
    override fun invoke(p1: Wallet): Pair<String,Double> {
        return Pair(p1.account, p1.sOut ?: 0.000)
    }
}
