/*
 * Renders a paged transaction list as a lazy column, plus a centered title-and-message block. The
 * list shows loaded rows between top and bottom spacers. It then adds one footer chosen from the
 * refresh and append load states: empty content, five shimmer rows, a refresh error, one shimmer
 * row or an append error. Clicking a row passes its transaction to the caller.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import uz.gallenex.feature.transfers.recipients.data.model.transaction.Transaction

@Composable
fun TransactionList(
    selectChip: BaseChip,
    query: String,
    pagingItems: LazyPagingItems<Transaction>,
    onItemClick: (Transaction) -> Unit
) {
    LazyColumn(modifier = Modifier) {
        item {
            Spacer(
                modifier = Modifier.height(AppTokens.Space.MD)
            )
        }
        // Slots whose item is null render nothing, so fewer rows than size() can appear.
        items(pagingItems.size()) { index ->
            val transaction = pagingItems[index]
            if (transaction != null) {
                TransactionItem(
                    modifier = Modifier
                        .padding(horizontal = AppTokens.Space.MD)
                        .fillMaxWidth()
                        .clickable(
                            onClick = {
                                onItemClick(transaction)
                            }
                        ),
                    transaction = transaction
                )
            }
        }
        when {
            // Only the first matching branch runs, so refresh states win over append ones, and
            // emptiness counts only once refresh is not loading. For example, with refresh
            // NotLoading, items present and append Loading, the third-from-last branch shows one
            // shimmer after the rows.
            pagingItems.state().refresh is LoadState2.NotLoading &&
                pagingItems.items.value.items.isEmpty() -> {
                item {
                    EmptyTransactionsContent(
                        selectChip, query
                    )
                }
            }

            // Five placeholder rows follow any rows already shown while refresh loads.
            pagingItems.state().refresh is LoadState2.Loading -> {
                items(5) {
                    TransactionItemShimmer()
                }
            }

            // The cast relies on the type check just above; the error and the paging items go to
            // the error content, which receives them for display or retry.
            pagingItems.state().refresh is LoadState2.Error -> {
                val state = (pagingItems.state().refresh as LoadState2.Error)
                item {
                    RefreshErrorContent(state, pagingItems)
                }
            }

            pagingItems.state().append is LoadState2.Loading -> {
                item {
                    TransactionItemShimmer()
                }
            }

            // Reached only when no refresh branch matched, so an append error appears below
            // existing rows.
            pagingItems.state().append is LoadState2.Error -> {
                val state = (pagingItems.state().append as LoadState2.Error)
                item {
                    AppendErrorContent(state, pagingItems)
                }
            }
        }
        item {
            Spacer(modifier = Modifier.height(AppTokens.Space.MD))
        }
    }
}

/**
 * Stacks the title above the message, both centered, with 36 dp above the title and 8 dp between
 * them.
 */
@Composable
fun TitleWithSubtitle(
    text: TitledMessage,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = text.title,
            modifier = Modifier.padding(top = 36.dp),
            style = LocalAppTypography.current.titleStyle
        )
        AppText(
            text = text.message,
            modifier = Modifier.padding(top = 8.dp),
            style = LocalAppTypography.current.bodyStyle
        )
    }
}
