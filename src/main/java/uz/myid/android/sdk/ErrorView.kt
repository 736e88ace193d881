/*
 * Composable that shows a load-error state with a retry action. It builds a custom status state
 * with an error title, no subtitle, a retry hint and an icon wrapped in IconValue. ModelSection
 * then renders it with the caller's modifier.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

object ErrorView {

    @Composable
    fun showErrorState(modifier: Modifier = Modifier, onRetryClick: () -> Unit) {
        val iconResource = R.drawable.ic_wifi_off
        ModelSection.ModelSectionContent(
            state = StatusUiState.CustomState(
                title = R.string.ui_load_state_error_title,
                subtitle = null,
                hint = R.string.myhome_error_retry,
                icon = IconValue(iconResource)
            ),
            modifier = modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp),
            onRetryClick = onRetryClick
        )
    }

}
