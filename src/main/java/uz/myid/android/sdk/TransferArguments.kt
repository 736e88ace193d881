/*
 * Builds P2PTransferFragment instances with argument bundles: one path for a P2P transfer with
 * sender data, and one for a card with a saved amount.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract

internal object TransferArguments {

    /** The card-to-card screen's name for [newP2pArguments]. */
    fun create(sender: Parcelable?, receiverCard: Card, senderCard: String?) =
        newP2pArguments(sender, receiverCard, senderCard)

    /**
     * Stores the receiver card's token and currency alongside the card argument, passes 0 where
     * newCardArguments passes savedAmount, and sets screen_from to p2p.
     */
    fun newP2pArguments(
        sender: Parcelable?,
        receiverCard: Card,
        senderCard: String?
    ): P2PTransferFragment {

        val fragment = P2PTransferFragment()
        // A null card currency stores null under the currency key instead of calling
        // Currency.fromValue.
        fragment.arguments = BundleUtils.bundleOf(
            "uz.gallenex.retail.ui.main.fragments.p2p.sub.sender" to sender,
            "uz.gallenex.retail.ui.main.fragments.p2p.sub" to TransferP2PContract.Argument.CardArgument(receiverCard, 0),
            "p2p.receiver.card.token.key" to receiverCard.token,
            "p2p.receiver.card.currency.key" to receiverCard.currency?.let { Currency.fromValue(it) },
            "arg_sender_card" to senderCard,
            "screen_from" to "p2p"
        )

        return fragment
    }

    /**
     * Uses the same receiver keys as newP2pArguments, but with the given saved amount and no
     * sender, sender card or screen_from entries.
     */
    fun newCardArguments(
        card: Card,
        savedAmount: Long
    ): P2PTransferFragment {

        val argument = TransferP2PContract.Argument.CardArgument(card, savedAmount)
        val fragment = P2PTransferFragment()
        fragment.arguments = BundleUtils.bundleOf(
            "uz.gallenex.retail.ui.main.fragments.p2p.sub" to argument,
            "p2p.receiver.card.token.key" to card.token,
            "p2p.receiver.card.currency.key" to card.currency?.let { Currency.fromValue(it) },
        )

        return fragment
    }
}
