/*
 * Bottom sheet that lists receipt methods and marks the selected one with a tick. The public sheet
 * wraps a private content composable. The content shows a title and a lazy list of rows. Tapping a
 * row passes that method up through onSelect and then closes the sheet through onDismiss. Each row
 * shows either the method's name, or a fixed IBAN title with the name as a caption.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodList
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodListBottomSheetModel
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel
import uz.anormobile.retail.R

/**
 * The modifier is applied to the inner content, not to the sheet container. The selected value may
 * be null, in which case no row shows a tick.
 */
@Composable
internal fun ReceiptMethodListBottomSheet(
    model: ReceiptMethodListBottomSheetModel,
    selected: ReceiptMethodModel?,
    onDismiss: () -> Unit,
    onSelect: (ReceiptMethodModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selection wrapper below calls onSelect before onDismiss, so the caller receives the
    // choice before the sheet is asked to close.
    BottomModelSheet(
        arguments = model,
        onDismissRequest = { onDismiss() },
        containerColor = AppTheme.colors.background,
        content = {
            ReceiptMethodListContent(
                list = model.items,
                selected = selected,
                onSelect = {
                    onSelect(it)
                    onDismiss()
                },
                modifier = modifier,
            )
        },
    )
}

@Composable
private fun ReceiptMethodItem(
    model: ReceiptMethodModel,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // An IBAN method shows a fixed title with its name below; any other method shows only its name.
    val title: Any = if (model.isIBAN) R.string.upt_iban else model.name.toString()
    // A null subtitle means the caption line below is not drawn at all.
    val subtitle: String? = if (model.isIBAN) model.name.toString() else null

    // Because clickable comes before padding, the whole padded row responds to taps. With
    // SpaceEvenly, the text column and the tick share the free width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() })
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            StyledText(
                text = title,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Non-IBAN methods get a single-line row. IBAN methods get a second, caption-styled
            // line.
            if (subtitle != null) {
                StyledText(
                    text = subtitle,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The tick is drawn only for the row whose model equals the selected one.
        if (checked)
            TintedIcon(
                painter = HeadingTextModel(R.drawable.tick),
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.accent,
            )
    }
}

@Composable
private fun ReceiptMethodListContent(
    list: ReceiptMethodList,
    selected: ReceiptMethodModel?,
    onSelect: (ReceiptMethodModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Title and list are start-aligned inside a full-width column that takes the caller's
    // modifier.
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        StyledText(
            text = R.string.upt_receipt_method,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
        )

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 12.dp),
        ) {
            // No key is given, so rows are identified by their position in list.items. The check
            // uses the models' equals, so two equal models would both show as checked.
            items(
                items = list.items,
            ) { sort ->
                ReceiptMethodItem(
                    model = sort,
                    checked = selected == sort,
                    onClick = {
                        onSelect(sort)
                    },
                )
            }
        }
    }
}
