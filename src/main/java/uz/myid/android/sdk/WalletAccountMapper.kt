/*
 * Maps a Wallet to ViewUtils.isPrefix22616 applied to its account.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

object WalletAccountMapper : (Wallet) -> Any?{
    override fun invoke(p1: Wallet) = ViewUtils.isPrefix22616(p1.account)
}
