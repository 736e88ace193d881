/*
 * Draws one centered, full-width title in the theme's primary text color and title style, with 24
 * dp of space above and below.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import uz.anormobile.retail.R

/**
 * Centered title shown when the installment monitoring list is empty.
 */
@Composable
fun InstallmentEmptyState(modifier: Modifier = Modifier) {
    // Only this Column takes the caller's modifier. The spacers and text build fresh ones, so a
    // passed modifier shapes the whole block.
    Column(
        modifier = modifier
    ) {

        Spacer(modifier = Modifier.height(24.dp))
        StyledText(
            text = R.string.installment_main_monitoring_empty_title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center
        )
        // Mirrors the top spacer so the title stays vertically balanced.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
