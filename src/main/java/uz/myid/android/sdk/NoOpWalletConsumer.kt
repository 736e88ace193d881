/*
 * Wallet callback that ignores its argument, for places where a handler is required.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

object NoOpWalletConsumer : Function1<Wallet, Unit> {
    override fun invoke(wallet: Wallet) {
        // No-op
    }
}
