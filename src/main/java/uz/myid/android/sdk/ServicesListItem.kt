package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Lazy list item showing the chip list of the main screen.
 */
class TransactionsList(
    private val servicesState: State<TransactionsMainState>,
    private val onAction: (BaseChip) -> Unit
): LazyContent {

    /**
     * Reads servicesState.value on each composition, so chip list changes recompose the item.
     */
    @Composable
    override fun LazyItemScope.LazyContent() {
        ChipList(chipsListState = servicesState.value.chipListModel, onChipClick = onAction)
    }
}
