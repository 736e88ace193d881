/*
 * Renders a full-screen, centered error status section whose retry callback sends
 * RefreshScreenClick to the card settings intent handler.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ContactErrorScreen2 {
    @JvmStatic
    @Composable
    fun content(intent: (CardSettingsAction) -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The section's callback is the only place this screen calls intent.
            ModelSection(StatusUiState.ErrorState) {
                intent(CardSettingsAction.RefreshScreenClick)
            }
        }
    }
}
