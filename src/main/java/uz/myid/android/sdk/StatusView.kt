package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What a status view shows in place of a screen's content. */
sealed class StatusUiState {
    /** Work is going on. */
    class ProgressState : StatusUiState()
}

@Composable
fun StatusView(state: StatusUiState, modifier: Modifier = Modifier) {
    when (state) {
        is StatusUiState.ProgressState -> Box(modifier.fillMaxWidth().padding(24.dp), Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.colors.primary)
        }
    }
}
