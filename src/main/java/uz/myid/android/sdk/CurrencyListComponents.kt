/*
 * Shows a bottom sheet that lists currencies by their alphabetic code and reports the one the user
 * taps. CurrencyListBottomSheet places CurrencyListContent inside BottomSheet. That content shows
 * a title above a LazyColumn of CurrencyListItemRow entries keyed by numeric code. A tap on a row
 * goes back up through the onSelect lambdas to the caller, and then the sheet is dismissed.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.upt.sending.input.data.item.CurrencyListItem
import uz.gallenex.feature.upt.sending.input.model.CurrencyList
import uz.gallenex.feature.upt.sending.input.model.CurrencyListBottomSheetModel
import uz.anormobile.retail.R

@Composable
internal fun CurrencyListBottomSheet(
    model: CurrencyListBottomSheetModel,
    onDismiss: () -> Unit,
    onSelect: (CurrencyListItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dismiss = onDismiss
    val select = onSelect
    // Selection calls onSelect before onDismiss, so the caller gets the chosen item before the
    // sheet closes. The modifier is applied to the content, not to the sheet.
    BottomSheet(
        model = model,
        onDismiss = {
            dismiss.invoke()
        },
        containerColor = AppTheme.colors.background,
        content = {
            CurrencyListContent(
                currencyList = model.items,
                onSelect = { item ->
                    select.invoke(item)
                    dismiss.invoke()
                },
                modifier = modifier,
            )
        },
    )
}

@Composable
internal fun CurrencyListContent(
    currencyList: CurrencyList,
    onSelect: (CurrencyListItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val select = onSelect
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // This Text takes a string resource id, not a literal string. The title is padded 16dp on
        // each side and 8dp below.
        Text(
            text = R.string.upt_issue_currency,
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                vertical = 12.dp,
            ),
        ) {
            // Keys are numCode, so Compose can match rows across list updates. Two items with the
            // same numCode would give duplicate keys, which LazyColumn rejects at runtime.
            items(currencyList.items, { item -> item.numCode }) { currency ->
                CurrencyListItemRow(
                    value = currency,
                    onClick = { select.invoke(currency) },
                )
            }
        }
    }
}

@Composable
fun CurrencyListItemRow(
    value: CurrencyListItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val click = onClick
    // clickable comes before padding in the chain, so the 16dp padding is part of the tap area
    // too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                enabled = true,
                onClick = { click.invoke() },
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Unlike the title, this is the Material3 Text. It shows only alphaCode on one line and
        // cuts it with an ellipsis if it is too long.
        androidx.compose.material3.Text(
            text = value.alphaCode,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
