/*
 * Renders the microloans screen in Compose: a header whose icon sends ExitScreen, then one of
 * three bodies chosen from MicroloansState. MicroloansContent shows a scrolling list of info
 * blocks and texts above a continue button that sends OnClickContinueButton. Every user action
 * goes through the single onIntent callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
internal fun MicroloansScreen(
    state: MicroloansState,
    onIntent: (MainEvent) -> Unit
) {
    val modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).withScreenInsets()
    Column(modifier = modifier) {
        ThemedHeader(
            title = UiText.Resource(R.string.microloans_page_header),
            modifier = Modifier.padding(vertical = 12.dp),
            onIconClick = { onIntent(MainEvent.ExitScreen) }
        )
        // Branch order matters: isLoading wins over allowInput, and the unavailable content
        // appears when allowInput is true.
        when {
            state.isLoading -> LoadingDots()
            state.allowInput -> MicroloansUnavailableContent(onIntent)
            else -> MicroloansContent(
                state = state,
                onIntent = onIntent,
            )
        }
    }
}

@Composable
fun ColumnScope.MicroloansContent(
    state: MicroloansState,
    onIntent: (MainEvent) -> Unit,
) {
    // weight(1f) gives the list the leftover column height, so the button below stays on screen.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // Aim and code items are merged into one block at the top.
            InfoItemsContent(
                infoItems = state.aimInfoItems + state.codeInfoItems,
                modifier = Modifier
            )
        }
        item {
            TextItemContent(state)
        }
        // Each element of state.items becomes its own info block.
        items(state.items) {
            InfoItemsContent(
                infoItems = it,
                modifier = Modifier
            )
        }
        item {
            TextItemContent(state.timeButtonText)
        }
    }

    ActionButton(
        text = R.string.common_continue,
        modifier = Modifier.fillMaxWidth().padding(bottom = 36.dp, top = 12.dp),
        size = ButtonSize.Large,
        type = ButtonType.Primary,
        onClick = {
            onIntent(MainEvent.OnClickContinueButton)
        }
    )
}
