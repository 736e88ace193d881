/*
 * Renders a model section in its fail state, passing the modifier through h.p and using the click
 * callback as its action.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun ActionButton(modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
    ModelSectionContent(
        modifier = h.p(modifier.then(h.c)),
        state = StatusUiState.FailState,
        action = onButtonClick,
    )
}
