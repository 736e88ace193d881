/*
 * Chooses the transfer card layout from the screen state and wires taps to TransferEvent
 * callbacks. When the sender has a recent card and the recipient is a ResultSource2, it shows
 * swappable cells with separate sender, receiver and swap click handlers. Otherwise it shows the
 * direction component and passes accept through unchanged.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ScreenContent {
    @JvmStatic
    @Composable
    fun content(
        state: TransferScreenState,
        modifier: Modifier = Modifier,
        scrollState: ScrollNestedScrollConnection = ScrollNestedScrollConnection(),
        accept: (TransferEvent) -> Unit
    ) {
        val recipientCard = state.recipientState
        if (state.senderState.recentCard != null && recipientCard is ResultSource2<*>) {
            val trailingCards = state.buildTrailingContent()
            SwappableCells(
                state.senderState,
                recipientCard,
                trailingCards,
                modifier,
                state.isKod,
                { accept(TransferEvent.SenderCardsClick) },
                { accept(TransferEvent.ReceiverCardsClick) },
                { accept(TransferEvent.SwapClick) }
            )
        } else {
            // Only this branch receives the balance check and the scroll connection, because the
            // swappable cells take neither.
            TransferCardComposables.TransferDirectionComponent(
                state.senderState,
                recipientCard,
                state.hasEnoughBalance(),
                state.buildTrailingContent(),
                modifier,
                scrollState,
                accept
            )
        }
    }
}
