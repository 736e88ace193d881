/*
 * Draws a credit calculator payment table as a padded card with one TableText per row model. A
 * null model or a null row list leaves the card empty.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorPaymentModel

@Composable
fun CreditCalculatorTableContent(model: CreditCalculatorPaymentModel?) {
    // Modifier order matters here. The outer padding insets the card from the screen edges,
    // background paints the card inside that space, and the last padding spaces the rows from the
    // card edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp)
            .background(
                color = AppTheme.colors.cardBackground,
                shape = AppTheme.shapes.card,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        model?.tableRowModels?.forEach {
            TableText(
                tableRow = it,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 8.dp, bottom = 8.dp),
            )
        }
    }
}
