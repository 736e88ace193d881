/*
 * Draws a titled card that lists a section's rows in a height-limited lazy column. A null section
 * gives an empty title and no rows.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TextSection(section: CardsScreenState.SectionState?) {
    // Padding is applied before the background, so the 16 dp top gap stays outside the card's
    // colored shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 2.dp)
            .background(
                AppTheme.colors().cardBackground(),
                AppTheme.shapes().card
            )
    ) {
        AppText(
            section?.title ?: "",
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            AppTheme.typography().title,
            AppTheme.colors().textPrimary()
        )
        // Rows scroll inside a list capped at 600 dp, so a long section cannot grow the card past
        // that height.
        LazyColumnHost(
            modifier = Modifier.heightIn(max = 600.dp)
        ) {
            items(section?.rows ?: emptyList()) { row ->
                SetSMSCodeActivity(row)
            }
        }
    }
}
