/*
 * A predicate over AbstractWallet that can be called as a function returning a Boolean.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractWallet

interface WalletFilter2 : Function1<AbstractWallet, Boolean> {
    override fun invoke(wallet: AbstractWallet): Boolean
}
