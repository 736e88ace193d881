/*
 * Builds the transactions main screen as a single lazy column: quick actions, a card number field,
 * a recipient search row, filter chips, paged transactions, one load-status row and a footer.
 * TransactionsContent reads every section model from the shared State at composition time and
 * passes user events out through its callbacks. The other composables are the building blocks of
 * that list, and each turns a tap or focus change into a call on the callback it was given.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import uz.gallenex.feature.transactions.main.data.model.cell.Transaction
import uz.gallenex.feature.transactions.main.data.model.chip.ChipListModel
import uz.gallenex.feature.transactions.main.data.model.quickaction.QuickActionListModel
import uz.gallenex.feature.transactions.main.data.model.textinput.CardInputNumber
import uz.anormobile.retail.R

@Composable
fun CardInputField(
    model: CardInputNumber,
    modifier: Modifier = Modifier,
    onFocusChange: (Boolean) -> Unit = {},
    onTextChange: (String) -> Unit = {},
    onSubmit: () -> Unit = {},
) {
    // Forwards only the focused flag of the focus state
    val onFocusChanged = remember(onFocusChange) {
        { focusState: FocusState ->
            onFocusChange(focusState.isFocused)
        }
    }

    // The caller's modifier is chained after the fixed 24dp top padding and 64dp height, so its
    // modifiers apply inside them and cannot replace them.
    CardNumberInput(
        model,
        Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .height(64.dp)
            .onFocusChanged(onFocusChanged)
            .then(modifier),
        onTextChange,
        onSubmit,
    )
}

@Composable
fun ChipList(
    chips: ChipListModel,
    onSelect: (BaseChip) -> Unit
) {
    LazyRow(
        modifier = Modifier.padding(
            bottom = 12.dp,
        ),
        content = {
            items(
                chips.chipLisItem,
                key = { chip -> chip.hashCode() },
                itemContent = { chip ->
                    Chip(
                        it = chip,
                        onClick = { onSelect(chip) }
                    )
                }
            )
        }
    )
}

@Composable
fun TransactionsContent(
    state: State<TransactionsMainState>,
    pagingItems: LazyPagingItems<Transaction>,
    modifier: Modifier = Modifier,
    onItemClick: (BaseItem) -> Unit = {},
    onSearchChange: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onChipClick: (BaseChip) -> Unit = {},
    onTransactionClick: (Transaction) -> Unit = {},
    onLoadMore: (Boolean) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(16.dp)
    ) {

        // Keyed by the quick-actions model id, so that row keeps its slot and remembered state
        // while the model id stays the same.
        item(
            key = state.value.quickActions.id,
            content = @Composable {
                QuickActionList(
                    model = state.value.quickActions,
                    onItemClick = onItemClick
                )
            }
        )

        item(
            content = @Composable {
                // Field focus goes to onLoadMore as a Boolean, typed text goes to onSearchChange,
                // and submit goes to onBack.
                CardInputField(
                    model = state.value.cardInput,
                    onFocusChange = onLoadMore,
                    onTextChange = onSearchChange,
                    onSubmit = onBack,
                )
            }
        )

        item(
            content = @Composable {
                // A tap on this row calls onRefresh, because the field only reports clicks and
                // carries no text.
                RecipientSearchField(
                    onSearchChange = onRefresh,
                )
            },

            )

        item(
            key = state.value.chips.id,
            content = @Composable {
                ChipList(
                    chips = state.value.chips,
                    onSelect = onChipClick
                )
            }
        )

        items(
            count = pagingItems.itemCount,
            key = { index -> pagingItems.peek(index)?.hashCode() ?: index },
            itemContent = @Composable { index ->
                pagingItems[index]?.let { transaction ->
                    TransactionItem(
                        model = transaction,
                        onSelect = onTransactionClick
                    )
                }
            }
        )

        // Only the first matching branch adds a row. For example, if refresh is NotLoading with
        // zero items, the empty row shows even when append has failed. An error row shows only
        // when neither refresh nor append is loading.
        when {
            pagingItems.loadState.refresh is LoadState.NotLoading && pagingItems.itemSnapshotList.items.isEmpty() -> {

                item(content = @Composable { TransactionsEmpty() })
            }

            pagingItems.loadState.refresh is LoadState.Loading || pagingItems.loadState.append is LoadState.Loading -> {

                item(content = @Composable { TransactionsLoading() })
            }

            pagingItems.loadState.refresh is LoadState.Error || pagingItems.loadState.append is LoadState.Error -> {

                item(content = @Composable {
                    TransactionsError(
                        onRetry = { pagingItems.retry() },
                    )
                })
            }
        }

        // Added on every composition, so the footer always follows the status row.
        item(content = @Composable { TransactionsFooter() })
    }
}

@Composable
fun QuickActionList(
    model: QuickActionListModel,
    onItemClick: (BaseItem) -> Unit = {}
) {
    // Each quick action is keyed by its hash code, so those hash codes must be distinct.
    LazyRow(
        content = {
            items(
                model.quickActionListItem,
                key = { item -> item.hashCode() },
                itemContent = { item ->
                    QuickActionItem(
                        item = item,
                        onClick = { onItemClick(item) }
                    )
                }
            )
        }
    )
}

@Composable
fun TransactionItem(
    model: Transaction,
    onSelect: (Transaction) -> Unit,
) {
    // The click lambda captures this row's model, so onSelect receives the transaction shown here.
    Item(
        model,
        Modifier.padding(bottom = 1.dp),
        Modifier,
        { onSelect(model) },
    )
}

@Composable
fun RecipientSearchField(
    modifier: Modifier = Modifier,
    onSearchChange: () -> Unit = {},
) {
    // Remembered so the same source keeps tracking presses across recompositions. The ripple reads
    // from it.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .height(48.dp)
            .background(AppTheme.colors.inputBackground, AppTheme.shapes.input)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = AppTheme.colors.ripple),
                enabled = true,
                onClick = onSearchChange
            )
            .then(modifier)
            .padding(horizontal = 12.dp)
    ) {

        // A weight of 1f lets the hint take the leftover width, which pushes the search icon to
        // the end.
        AppText(
            stringRes = R.string.transfer_recipient_search_hint,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textHint,
            modifier = Modifier.weight(1f)
        )

        Icon(
            iconRes = R.drawable.ic_search_new,
            tint = AppTheme.colors.iconTint,
        )
    }
}
