/*
 * Renders a transfer promo in Compose: a bottom sheet wraps a summary showing the total promo
 * limit, a progress bar for the remaining share, the remaining amount and two bulleted notes. The
 * two Double amounts given to PromoBottomSheet pass unchanged into PromoSummary, which formats
 * them with the default locale. Nothing holds state, so each recomposition recomputes the text and
 * progress from the arguments.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.anormobile.retail.R

/**
 * Промо «переводы без комиссии»: шторка, сводка лимита с остатком и примечания.
 */
object TransferPromoScreens {

    /**
     * onClose becomes BottomSheetContent's dismiss callback, and the sheet body is PromoSummary
     * with the same two amounts.
     */
    @Composable
    fun PromoBottomSheet(
        totalPromoLimit: Double,
        remainingPromoAmount: Double,
        onClose: () -> Unit,
    ) {
        BottomSheetContent(
            onDismiss = onClose,
            true,
        ) {
            PromoSummary(totalPromoLimit, remainingPromoAmount)
        }
    }

    /**
     * Both amounts must be in the same unit, since their ratio sets the bar's fill.
     */
    @Composable
    fun PromoSummary(
        totalPromoLimit: Double,
        remainingPromoAmount: Double,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            StyledText(
                text = R.string.transfer_main_transfer_without_commission,
                style = MyIDTheme.typography.castom.title3,
            )
            // The weighted label takes all leftover width, which pushes the unweighted limit text
            // to the row's right end.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StyledText(
                    text = R.string.transfer_main_promo_limit,
                    style = MyIDTheme.typography.castom.textS,
                    modifier = Modifier.weight(1f),
                )
                // The default locale drives both digit grouping and the decimal mark. The grouping
                // separators are then turned into spaces, so with an English-style
                // locale 1234567.5 is shown as "1 234 567.50 UZS".
                val locale = Locale.getDefault()
                // Two decimals are always shown, so 5000000.0 becomes "5 000 000.00 UZS" under an
                // English-style locale. The currency suffix is fixed rather than taken from the
                // locale.
                StyledText(
                    text = java.lang.String.format(locale, "%,.2f", totalPromoLimit)
                        .replace(DecimalFormatSymbols.getInstance(locale).groupingSeparator, ' ') + " UZS",
                    style = MyIDTheme.typography.castom.textS,
                )
            }
            // The fill is remaining divided by total, read through the lambda, so 250000 left of
            // 1000000 fills a quarter of the bar. The background draws the rounded track, and the
            // later clip keeps the indicator inside the same shape.
            LinearProgressIndicator(
                progress = { (remainingPromoAmount / totalPromoLimit).toFloat() },
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = 6.dp)
                    .background(MyIDTheme.colors.progressTrack, MyIDTheme.shapes.small)
                    .clip(MyIDTheme.shapes.small),
                color = MyIDTheme.colors.progressIndicator,
            )
            // The remaining amount gets the same two-decimal, space-grouped formatting as the
            // limit. The number and "UZS" go to format as separate arguments alongside the string
            // resource.
            StyledText(
                text = format(
                    R.string.transfer_main_remaining_promo,
                    java.lang.String.format(
                        Locale.getDefault(),
                        "%,.2f",
                        remainingPromoAmount
                    ).replace(DecimalFormatSymbols.getInstance(Locale.getDefault()).groupingSeparator, ' '),
                    "UZS"
                ),
                style = MyIDTheme.typography.castom.textM,
            )
            TransferPromoNotes()
        }
    }

    /**
     * The first bullet sits 16 dp below the content above it and the second 4 dp below the first.
     */
    @Composable
    fun TransferPromoNotes(modifier: Modifier = Modifier) {
        Column(modifier = modifier) {
            BulletItem(R.string.transfer_main_promo_transfers_up_to_new_client, modifier = Modifier.padding(top = 16.dp))
            BulletItem(R.string.transfer_main_promo_you_can_turn_service, modifier = Modifier.padding(top = 4.dp))
        }
    }

    /**
     * text is typed Any and forwarded untouched to StyledText, so it can be a resource id, as
     * TransferPromoNotes passes, or a literal like the bullet.
     */
    @Composable
    fun BulletItem(text: Any, modifier: Modifier = Modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().then(modifier),
            verticalAlignment = Alignment.Top,
        ) {
            // A fixed 18 by 14 dp box with centred text gives every bullet the same indent, and
            // top alignment keeps it level with the first line when text wraps.
            StyledText(
                text = "•",
                modifier = Modifier.size(width = 18.dp, height = 14.dp),
                style = MyIDTheme.typography.castom.textM,
                textAlign = TextAlign.Center,
            )
            StyledText(
                text = text,
                style = MyIDTheme.typography.castom.textM,
            )
        }
    }
}
