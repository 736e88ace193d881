/*
 * Compose item showing a title above a line that pairs the payment date with the amount.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaymentAmountRow(
    val title: Any,
    val paymentDateText: Any,
    val amount: ComponentSpec
) : ComposableItem {

    @Composable
    override fun Content(modifier: Modifier) {
        // The column keeps 2dp between the title and the date-amount line.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(2.dp)) {
            val titleStyle = MaterialTheme.typography().titleStyle
            val titleColor = MaterialTheme.colors().primaryText
            // The title uses the theme's title style and primary text colour, while the date below
            // uses body style and secondary colour.
            TableUtils2(title, style = titleStyle, color = titleColor)

            // SpaceBetween pushes the date to the start and the amount to the end, both centred
            // vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                val dateStyle = MaterialTheme.typography().bodyStyle
                val dateColor = MaterialTheme.colors().secondaryText
                TableUtils2(paymentDateText, style = dateStyle, color = dateColor)

                AmountContent(amount)
            }
        }
    }
}
