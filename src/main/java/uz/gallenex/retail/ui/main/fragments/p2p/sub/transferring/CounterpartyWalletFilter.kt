/*
 * Accepts a wallet as the transfer source only if its currency matches the argument's currency
 * and, for a wallet recipient, its account differs from the recipient's.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.myid.android.sdk.WalletFilterPredicate

class CounterpartyWalletFilter(private val viewModel: TransferP2PViewModel) : WalletFilterPredicate {

    override fun invoke(
        wallet: AbstractWallet,
    ): Boolean = buildSet {
        // Equal booleans collapse in the set, so any false added makes all { it } fail.
        add(wallet.amount.currency == viewModel.argument.currency)
        add(
            when (val argument = viewModel.argument) {
                is TransferP2PContract.Argument.CardArgument -> true
                // The recipient wallet itself cannot be the source
                is TransferP2PContract.Argument.WalletArgument -> wallet.account != argument.wallet.account
            }
        )
    }.all { it }
}
