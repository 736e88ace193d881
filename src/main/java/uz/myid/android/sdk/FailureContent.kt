/*
 * A composable lambda draws the failure screen: a full-size box with 16 dp side padding centers an
 * ErrorScreen that shows the failure title string, the request error message held in the state,
 * and an error icon.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

class FailureContent(
    private val state: androidx.compose.runtime.State<TransferContractState>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        Box(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // State.value is read during composition, so a change to requestErrorMessage
            // recomposes this screen with the new text.
            ErrorScreen(
                R.string.transfer_contract_failure,
                state.value.requestErrorMessage,
                DrawableIcon(R.drawable.error_circle),
                style = ErrorScreenStyle.Default,
            )
        }
    }
}
