/*
 * Draws a card settings row between two 16dp spacers only when the state comes from my cards.
 * Tapping it sends OnCardSettingsButtonClicked to accept. Because state.value is read here, a
 * change in it redraws this part.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun InstallmentSettings(
    state: State<InstallmentMainState>,
    accept: (CardSettingsAction) -> Unit
) {
    if (state.value.isFromMyCards) {
        spacer(Modifier.height(16.dp))
        ClickableTextRow(
            textStringId = R.string.installment_main_card_settings_title,
            onClick = {
                accept(CardSettingsAction.OnCardSettingsButtonClicked)
            })
        spacer(Modifier.height(16.dp))
    }else {
        // With no row, only one 36dp gap is drawn.
        spacer(Modifier.height(36.dp))
    }
}
