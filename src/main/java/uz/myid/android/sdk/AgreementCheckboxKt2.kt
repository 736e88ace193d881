/*
 * Lays out a full-width row with a medium switch followed by agreement text, spaced 8 dp apart and
 * centred vertically; the parent owns the checked state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AgreementCheckbox(
    checked: Boolean,
    onCheck: () -> Unit,
    text: String,
    keyword: String,
    onAgreementClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The switch's new value is dropped, so onCheck must flip checked itself or the switch
        // keeps showing the old state.
        Switch(
            checked = checked,
            size = ComponentSize3.Medium,
            onCheckedChange = { onCheck() }
        )
        // The keyword is drawn in the secondary text colour, and AgreementText's click is
        // forwarded to onAgreementClick.
        AgreementText(
            text = text,
            keyword = keyword,
            style = AppTheme.typography.body,
            color = AppTheme.colors.primaryTextColor,
            keywordColor = AppTheme.colors.secondaryTextColor,
            onClick = { onAgreementClick() }
        )
    }
}
