/*
 * Emits the sender amount without commission as a side effect and logs the entered amount.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

internal class TransferMagnetCoroutine(
    private val viewModel: TransferP2PViewModel,
) {
    suspend operator fun invoke(holder: ContainerHolder) {
        // Without a sender card, the method returns before emitting or logging anything.
        val senderCard = (holder.state as TransferState).sender ?: return

        // Removes a percentage commission. For example, 10100 at a 1% rate gives 10100 / 1.01 =
        // 10000. toLong then truncates any fraction.
        val amountWithoutCommision = senderCard.amount.a / (1 + (holder.state as TransferState).commissionRate / 100.0)
        holder.emitSideEffect(MagnetAmountEvent(amountWithoutCommision.toLong()))

        viewModel.logEvent(
            event = TransferAmountEvent(
                amount = (holder.state as TransferState).amount.a,
                screenFrom = viewModel.screenFrom,
                senderCard = viewModel.senderCard,
            )
        )
    }
}
