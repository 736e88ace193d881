/*
 * Renders a card number in Compose as one row: two middle dots, then the last four characters of
 * the number as formatted by CardNumberFormatter, then an optional info icon and an optional
 * clickable copy icon. CardNumberModelRow reads these settings from a CardItem2 and draws the same
 * MaskedCardNumber layout.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun MaskedCardNumber(
    lastNumber: String,
    modifier: Modifier = Modifier,
    icon: IconValue? = null,
    showCopy: Boolean = false,
    colors: ContentColors = DefaultContentColors,
    onCopyClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the part that takeLastChars returns for a count of 4 is formatted, so the full
        // number is never put in the text.
        Text(
            text = "\u00b7\u00b7 ${CardNumberFormatter.format(CardMasker.takeLastChars(4, lastNumber))}",
            modifier = Modifier,
            style = AppUtils2.getSettingsHolder().bodyText,
            color = colors.contentColor()
        )
        if (icon != null) {
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(12.dp),
                value = icon,
                tint = colors.disabledContentColor(),
            )
        }

        // The copy icon is the only tappable part of the row, and it is tinted with the container
        // colour rather than the disabled colour used for the info icon.
        if (showCopy) {
            Icon(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(12.dp)
                    .clickable(onClick = onCopyClick),
                value = IconValue(R.drawable.icon_copy),
                tint = colors.containerColor(),
            )
        }
    }
}

@Composable
fun CardNumberModelRow(
    model: CardItem2,
    modifier: Modifier = Modifier,
    onCopyClick: () -> Unit = {},
) {
    // The arguments are positional, so they must stay in MaskedCardNumber's parameter order.
    MaskedCardNumber(
        model.lastNumber,
        modifier,
        model.icon,
        model.showCopy,
        model.colors,
        onCopyClick
    )
}
