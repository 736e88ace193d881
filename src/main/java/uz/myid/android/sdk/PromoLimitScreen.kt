/*
 * Composable that lays out a centered, padded column. From top to bottom it holds an image whose
 * URL comes from fullName, a title, a text built from the formatted total and the amount, and two
 * full-width large buttons. The buttons call the primary and secondary callbacks when tapped.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter.formatAmount

@Composable
internal fun ShowPromoLimit(
    fullName: String?,
    amount: Int?,
    total: Long?,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null fullName becomes orEmpty() before it is used as the icon URL. The image fills the
        // column's width, its height is capped at 160dp, and Fit scales it down while keeping its
        // aspect ratio.
        FragmentIcon(
            icon = IconModel(url = fullName.orEmpty()),
            modifier = Modifier.fillMaxWidth().heightIn(0.dp, 160.dp),
            contentScale = ContentScale.Fit,
        )
        StyledText(
            text = R.string.promo_limit_title,
            modifier = Modifier.padding(top = 8.dp),
            style = appTypography().headline,
            textAlign = TextAlignment(3),
        )
        // Null values fall back to zero, so the text always gets both arguments. For example, a
        // null total with amount 5 gives formatAmount(0L) and 5.
        StyledText(
            text = format(
                R.string.promo_limit_text, formatAmount(total ?: 0L), amount ?: 0
            ),
            modifier = Modifier.padding(top = 16.dp),
            style = appTypography().body,
            textAlign = TextAlignment(3),
        )
        // Top padding of 28dp separates the buttons from the text. The secondary button's 26dp
        // bottom padding closes the column.
        ButtonMaker.AppButton(
                textRes = R.string.promo_limit_button_to_transfers,
                modifier = Modifier.padding(top = 28.dp).fillMaxWidth(),
                size = SizeToken.LargeSize,
                style = ButtonStyle.PrimaryStyle,
                onClick = { onPrimaryButtonClicked() }
        )
        ButtonMaker.AppButton(
                textRes = R.string.common_well,
                modifier = Modifier.padding(top = 10.dp, bottom = 26.dp).fillMaxWidth(),
                size = SizeToken.LargeSize,
                style = ButtonStyle.SecondaryStyle,
                onClick = { onSecondaryButtonClicked() }
        )
    }
}
