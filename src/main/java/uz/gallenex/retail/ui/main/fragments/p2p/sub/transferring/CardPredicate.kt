/*
 * Accepts a card for this transfer only when it is not marked unavailable, its currency matches
 * the view model's argument, and, for a card argument, its token differs from that card's token.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.myid.android.sdk.CardPredicate as W0

internal class CardPredicate(
    private val viewModel: TransferP2PViewModel
) : W0 {

    override fun invoke(card: AbstractCard): Boolean {
        return when {
            // Only an explicit true rejects the card; a null from isUnavailable() counts as
            // available.
            card.isUnavailable() != true -> {
                card.amount.currency == viewModel.argument.currency && run {
                    when (viewModel.argument) {
                        is TransferP2PContract.Argument.CardArgument -> {
                            val currentArgument = viewModel.argument as TransferP2PContract.Argument.CardArgument
                            card.token != currentArgument.card.token
                        }

                        is TransferP2PContract.Argument.WalletArgument -> true
                    }
                }
            }

            else -> false
        }
    }
}
