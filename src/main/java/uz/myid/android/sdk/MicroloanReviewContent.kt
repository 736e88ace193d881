/*
 * Draws a centred Compose column for a pre-approved microloan. It holds a firework icon, body text
 * read from the order store's state, and two full-width buttons: a primary one to review terms and
 * a secondary one to remind later. Both click actions wrap the same view model, so each button
 * works through it.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

class MicroloanReviewContent(
    val viewModel: CreditDialog,
) {
    @Composable
    operator fun invoke() {
        // Only horizontal padding is set here; the vertical spacing comes from each child's own
        // top or bottom padding.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding comes after the 64 by 64 size, so it eats into that box, leaving the
            // icon 64 dp wide and 52 dp high.
            Icon(
                IconValue(R.drawable.firework),
                Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .padding(top = 12.dp),
            )

            // The casts throw ClassCastException unless the store item is an OrderStore in
            // CreditPreApprovedState; a null bodyText shows as empty text.
            StyledText(
                ((viewModel.storeProvider.getItem() as OrderStore).state as CreditPreApprovedState).bodyText ?: "",
                Modifier.padding(top = 8.dp),
                appColors().textPrimary,
                appTypography().bodyMedium,
                textAlign = TextAlign.Center,
            )

            ActionButton(
                R.string.microloan_review_terms,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                SizeToken.ExtraSize,
                ButtonStyle.PrimaryStyle,
                onClick = ReviewTermsAction(viewModel),
            )

            // The 36 dp bottom padding is the only space below the last button.
            ActionButton(
                R.string.microloan_remind_later,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 36.dp),
                SizeToken.ExtraSize,
                ButtonStyle.SecondaryStyle,
                onClick = RemindLaterAction(viewModel),
            )
        }
    }
}
