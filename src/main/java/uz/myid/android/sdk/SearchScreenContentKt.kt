/*
 * Draws the search screen: a search field header above a content area that crossfades between
 * placeholders, results, a not-found view and an error view, depending on state.screenStatus.
 * Every user action becomes a SearchIntent passed to intentConsumer. The composable keeps no
 * screen state of its own; the query text and the status both come from state, so the caller must
 * update state for anything to change.
 */
package uz.myid.android.sdk

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
@Suppress("LongMethod")
internal fun SearchScreenContent(
    state: SearchScreenState,
    focusRequester: FocusRequester,
    intentConsumer: (SearchIntent) -> Unit,
) {
    // Holds the latest consumer, so the one-time effect below calls the current lambda even when
    // recomposition passes a new one.
    val currentIntentConsumer by rememberUpdatedState(intentConsumer)
    // Keyed on Unit, so Init is sent once when this enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        currentIntentConsumer(SearchIntent.Init)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        PageHeaderComponent(
            type = PageHeaderType.SearchField(
                value = state.query,
                onValueChange = { query -> intentConsumer(SearchIntent.QueryChanged(query)) },
                hint = R.string.myhome_search_placeholder,
                // The clear icon is only shown while there is something to clear
                trailingIcon = TextFieldIcons.Custom(
                    value = IconValue(R.drawable.clear),
                    onClick = { intentConsumer(SearchIntent.ClearQuery) },
                    isClickable = true,
                ).takeIf { state.query.isNotEmpty() },
            ),
            modifier = Modifier
                .padding(vertical = 12.dp)
                .focusRequester(focusRequester),
            HeaderInputAction.Click { intentConsumer(SearchIntent.InputClicked) },
        )


        Crossfade(
            targetState = state.screenStatus,
            modifier = Modifier.weight(1f),
            label = "",
        ) { screenState ->
            when (screenState) {
                SearchStatus.LOADING_RECENT_ITEMS -> RecentItemsPlaceholder()

                SearchStatus.LOADING_SEARCH_QUERY -> SearchResultsPlaceholder()

                SearchStatus.EMPTY_SEARCH_RESULT -> SearchNotFoundScreen()

                SearchStatus.IDLE -> MerchantSearchResults(
                    state = state,
                    onMerchantClick = { merchant ->
                        intentConsumer(SearchIntent.MerchantClicked(merchant))
                    },
                )

                SearchStatus.NETWORK_ERROR -> ErrorView(
                    modifier = Modifier.padding(top = 80.dp),
                    onRetryClick = { intentConsumer(SearchIntent.Init) },
                )

                else -> {}
            }
        }
    }
}
