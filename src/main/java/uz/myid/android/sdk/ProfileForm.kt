/*
 * Renders a fixed 48dp info row from an InfoBlockState, with an optional leading icon, a title
 * label, and the amount with its currency pushed to the right end.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ============================================================================
// STYLED INFO BLOCK
// ============================================================================
@Composable
fun StyledInfoBlock(
    state: InfoBlockState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(48.dp)
            .background(ThemeTokens.colors.blockBackground, ThemeTokens.shapes.rounded)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only a UiText.Icon leading value draws anything; since the when has no other branch, any
        // other value leaves the row starting with the title.
        when (val value = state.leading) {
            is UiText.Icon -> {
                IconCard(value = value.icon)
            }
        }
        StyledText(
            text = state.title,
            modifier = Modifier.padding(start = 8.dp),
            style = ThemeTokens.typography.label,
            color = ThemeTokens.colors.secondaryText,
        )
        // Takes all free width, so the amount sits at the row's end after the title.
        Spacer(Modifier.weight(1f))

        AmountText(
            amount = state.amount,
            currency = state.currency,
            theme = ThemeColor.Default,
            spec = SizeSpec.Regular
        )
    }
}
