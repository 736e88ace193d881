/*
 * Draws a full-width row that pairs a medium switch with text whose keyword is shown in the accent
 * color and reacts to taps. UserAgreement maps the login screen's agreement fields onto this row.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.myid.android.sdk.SwitchControls.Switch

/**
 * The row holds no state. The switch shows only the caller's checked value, and a toggle calls
 * onCheck without the new value, so the caller must flip its own state and pass it back before the
 * switch changes.
 */
@Composable
fun AgreementCheckbox(
    checked: Boolean,
    text: String,
    keyword: String,
    onCheck: () -> Unit,
    onTextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the width, puts 8 dp between the switch and the text, and centers both
    // vertically.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Switch(
            checked = checked,
            size = ComponentSize3.Medium,
            onCheckedChange = { onCheck() },
        )
        // The text uses the body style in textPrimary, the keyword uses the accent color, and taps
        // go to onTextClick.
        KeywordClickableText(
            text = text,
            keyword = keyword,
            style = AppTheme.typography.body,
            keywordColor = AppTheme.colors.accent,
            color = AppTheme.colors.textPrimary,
            onClick = { onTextClick() }
        )
    }
}

/** The login screen's agreement row: the annotated text is the tappable keyword inside the raw text. */
@Composable
fun UserAgreement(
    rawText: String,
    annotatedText: String,
    dealPoliceClicked: () -> Unit,
    onAgreementChanged: () -> Unit,
    isAgreementAccepted: Boolean,
    modifier: Modifier = Modifier,
) = AgreementCheckbox(
    checked = isAgreementAccepted,
    text = rawText,
    keyword = annotatedText,
    onCheck = onAgreementChanged,
    onTextClick = dealPoliceClicked,
    modifier = modifier,
)
