/*
 * Renders merchant search with Jetpack Compose, where search results take precedence over history
 * and nothing is drawn when both lists are empty. Results go into a lazily composed list keyed by
 * merchant id. History goes into a plain Column under a title, which composes every card at once.
 * Both lists pass the tapped merchant to the same onMerchantClick callback.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.myhome.search.merchant.data.model.Merchant
import uz.anormobile.retail.R

@Composable
fun MerchantSearchContent(
    state: MerchantListState,
    onMerchantClick: (Merchant) -> Unit
) {
    // History appears only while resultItems is empty, so a non-empty result list hides it.
    if (state.resultItems.isNotEmpty()) {
        merchantResultList(state, onMerchantClick)
    } else if (state.historyItems.isNotEmpty()) {
        merchantHistoryList(state, onMerchantClick)
    }
}

@Composable
fun merchantHistoryList(
    state: MerchantListState,
    onMerchantClick: (Merchant) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(
            2.dp
        )
    ) {
        // The Column's 2dp spacing also applies between this title and the first card, on top of
        // the 12dp vertical padding.
        ModelText(
            textRes = R.string.myhome_search_history_title,
            modifier = Modifier
                .padding(
                    vertical = 12.dp
                ),
            style = MaterialTheme.typography.subtitle1
        )
        // A plain loop composes every history card eagerly and without keys, so recomposition
        // matches cards to merchants by position.
        for (merchant in state.historyItems) {
            MerchantCard(merchant) {
                onMerchantClick(merchant)
            }
        }
    }
}

@Composable
fun merchantResultList(
    state: MerchantListState,
    onMerchantClick: (Merchant) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .padding(
                top = 12.dp
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(
            2.dp
        )
    ) {
        // Keys must be unique within resultItems, because LazyColumn throws on duplicate keys;
        // stable ids also let item state follow a merchant when the list reorders.
        items(
            state.resultItems,
            key = { merchant -> merchant.id }
        ) { merchant ->
            MerchantCard(merchant) {
                onMerchantClick(merchant)
            }
        }
    }
}
