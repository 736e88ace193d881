/*
 * Draws the microloan add-card screen as one padded column: a header with a back arrow, an
 * informer banner with an accent-tinted icon, the add-card form and the next button. The caller
 * owns the state. Every user action is sent to the caller as a MicroloanIntent through onIntent,
 * and the form and the button receive the same callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun MicroloanAddCard(
    state: MicroloanAddCardState,
    modifier: Modifier = Modifier,
    onIntent: (MicroloanIntent) -> Unit,
) {
    Column(
        modifier = modifier.padding(
            bottom = 16.dp,
            start = 16.dp,
            end = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The back arrow sends MicroloanIntent.Back rather than navigating here, so the caller
        // decides what going back does.
        MyidHeader(
            title = HeaderConfig.Titled(HeaderIcon.Back, 3, uz.anormobile.retail.R.string.microloan_add_card),
            modifier = Modifier.padding(
                vertical = 12.dp,
            ).fillMaxWidth().withHeaderStyle(),
            backClick = { onIntent.invoke(MicroloanIntent.Back) }
        )

        // The informer has no button or click handler and only shows text with an icon.
        UzInformer2(
            modifier = Modifier.fillMaxWidth(),
            informerModel = InformerModel.create(
                text = uz.anormobile.retail.R.string.microloan_add_card_main_informer,
                buttonText = null,
                onClick = null,
                logo = InformerLogo.Icon(
                    id = uz.anormobile.retail.R.drawable.ic_request_founds,
                    tint = appColors().iconAccent
                )
            )
        )

        // A weight of 1 lets the form take the column's leftover height, which keeps the next
        // button at the bottom.
        AddCardForm(
            modifier = Modifier.fillMaxWidth().weight(1f),
            onIntent = onIntent,
            state = state
        )

        // Whether the button is enabled and its go state both come from the state, so this screen
        // does no validation of its own.
        MicroloanNextButton(
            enabled = state.enabledButton,
            goState = state.goState,
            modifier = Modifier.fillMaxWidth(),
            onIntent = onIntent
        )
    }
}
