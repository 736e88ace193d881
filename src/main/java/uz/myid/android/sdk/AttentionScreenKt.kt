/*
 * Renders a full-width attention screen for a WithdrawalLimitedState inside LightTheme: a centred
 * column holding an attention icon, the state's title and body, and one large primary button. The
 * button's label and enabled flag come from the state, and a tap calls onCallTheBankButtonClick
 * with no arguments.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun AttentionScreen(
    state: WithdrawalLimitedState,
    onCallTheBankButtonClick: () -> Unit
) {
    LightTheme {
        // Padding comes before background, so the 16 dp side margins stay outside the painted
        // screenBackground, and the content is centred on both axes.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(
                    color = getColors().screenBackground,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ErrorScreen(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = state.title,
                subtitle = state.body,
                icon = IconResource(R.drawable.ic_attention_darkest)
            )
            // fillMaxWidth(1f) is applied before the vertical padding, so the button spans the
            // column's inner width with 44 dp above it and 36 dp below.
            ActionButton(
                text = state.buttonText,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 44.dp, bottom = 36.dp),
                size = ButtonStyles.LargeSize,
                style = ButtonStyle.PrimaryStyle,
                isEnabled = state.isButtonEnabled,
                onClick = { onCallTheBankButtonClick() }
            )
        }
    }
}
