/*
 * Lays out a transfer form, with the sender card above the recipient input in a column and a
 * direction switcher layered over both. Actions from the card and the input reach the caller
 * through one onAction lambda.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TransferDirectionComponent(
    senderState: SenderState,
    recipientState: Recipient4,
    isValidSender: Boolean,
    directionSwitcherModel: DirectionSwitcherModel,
    modifier: Modifier = Modifier,
    receiverShape: RecipientFieldState = RecipientFieldState(),
    onAction: (TransferAction) -> Unit = {}
) {
    // The direction switcher is drawn centered over the sender and recipient cards
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(Modifier.fillMaxWidth()) {
            // Sender validity only chooses between the Valid and Invalid card styles.
            val senderCard = CardItemModel.create(
                senderState.card(),
                style = if (isValidSender) CardItemStyle.Valid else CardItemStyle.Invalid
            )
            // Remembered per onAction, so the click lambda lasts across recompositions until the
            // callback changes.
            val onSenderClick = remember(onAction) {
                { onAction(TransferAction.SenderCardClicked) }
            }
            CardItem(
                senderCard,
                Modifier.fillMaxWidth(),
                onClick = onSenderClick
            )
            // Top padding on an empty Spacer gives a 4 dp gap.
            Spacer(Modifier.padding(top = 4.dp))
            RecipientInput(
                recipientState,
                Modifier.fillMaxWidth(),
                receiverShape,
                onAction
            )
        }
        // Placed after the column, so the Box draws it on top.
        DirectionSwitcher(directionSwitcherModel, Modifier)
    }
}
