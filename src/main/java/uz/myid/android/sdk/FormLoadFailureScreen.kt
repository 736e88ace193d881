/*
 * Draws a full-screen failure state: an icon, a title and a message stacked in a column and
 * centered horizontally, with a restart button below, all inside a box centered on the screen. The
 * caller's intent callback receives ContractResult.Restart when the button is clicked, so the
 * screen holds no state and leaves recovery to the caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit
import uz.anormobile.retail.R

internal object FormLoadFailureScreen {
    /**
     * JvmStatic exposes the composable as a static method on the object for Java callers.
     */
    @JvmStatic
    @Composable
    fun showLoadFailure(intent: (ContractResult) -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Each child centers itself horizontally except the button, which keeps the column's
            // default start alignment.
            Column {
                Icon(
                    icon = DrawableIcon(R.drawable.ic_wifi_off),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
                Text(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    text = R.string.questionnaire_form_failure_load_form_title,
                    style = AppTheme.typography.b07,
                    color = AppTheme.colors.text,
                )
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    text = R.string.questionnaire_form_failure_load_form_message,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.text,
                )
                // The 24dp top padding separates the action from the message text above it.
                Button(
                    modifier = Modifier
                        .padding(top = 24.dp),
                    text = R.string.questionnaire_form_failure_load_form_restart,
                    size = ButtonSize.Medium,
                    type = ButtonType.Text,
                    onClick = { intent.invoke(ContractResult.Restart) },
                )
            }
        }
    }
}
