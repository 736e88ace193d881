/*
 * Declares the three states a status view can take, and a composable that draws one of them: a
 * centred spinner, an error text in the theme's error colour, or a column with an optional icon
 * above up to three texts. Each branch applies the caller's modifier, widened to full width with
 * 24 dp padding.
 */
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

    /** Loading failed. */
    data object ErrorState : StatusUiState()

    /** A message of its own: a title, up to two more lines and a picture (string and icon values). */
    class CustomState(
        @androidx.annotation.StringRes val title: Int,
        @androidx.annotation.StringRes val subtitle: Int?,
        @androidx.annotation.StringRes val hint: Int?,
        val icon: IconValue?,
    ) : StatusUiState()
}

@Composable
fun StatusView(state: StatusUiState, modifier: Modifier = Modifier) {
    // ProgressState is matched by type because it is a plain class whose instances are all
    // distinct, while ErrorState, a single data object, is matched by value.
    when (state) {
        is StatusUiState.ProgressState -> Box(modifier.fillMaxWidth().padding(24.dp), Alignment.Center) {
            CircularProgressIndicator(color = AppTheme.colors.primary)
        }
        StatusUiState.ErrorState -> androidx.compose.material3.Text(
            androidx.compose.ui.res.stringResource(uz.anormobile.retail.R.string.status_error_title),
            modifier.fillMaxWidth().padding(24.dp),
            color = AppTheme.colors.textError,
        )
        is StatusUiState.CustomState -> androidx.compose.foundation.layout.Column(
            modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon gets its own fresh modifier with 12 dp below it, not the caller's, and is
            // skipped when null.
            state.icon?.let { IconImage(it, androidx.compose.ui.Modifier.padding(bottom = 12.dp)) }
            // A null subtitle or hint is dropped, so a state with only a title shows one line. The
            // order is always title, subtitle, hint.
            listOfNotNull(state.title, state.subtitle, state.hint).forEach { text ->
                androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(text), color = AppTheme.colors.textPrimary)
            }
        }
    }
}
