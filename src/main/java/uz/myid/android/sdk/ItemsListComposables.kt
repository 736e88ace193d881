/*
 * Renders a list state as a lazy column with 8dp gaps. It shows one row per entry in state.items
 * and then one trailing row built from the whole state, which is the only row when items is empty.
 * Every row sends its intents through the same onIntent callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun showItemsList(
    state: ItemsListState,
    modifier: Modifier = Modifier,
    onIntent: (AnalyticsIntent) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(state.items) { item ->
            ItemAtIndex(
                item = item,
                onIntent = onIntent,
            )
        }
        item {
            EmptyOrListItem(
                state = state,
                onIntent = onIntent,
            )
        }
    }
}
