/*
 * Selectable receipt-method row whose clicks are ignored while it is disabled. Its title and
 * subtitle both use the same receipt-method string.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

@Composable
fun ReceiptMethodItem(
    value: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    data: ObjectWrapper? = null
) = SelectableValueItem(
    primaryKey = value,
    titleId = R.string.upt_receipt_method,
    subtitleId = R.string.upt_receipt_method,
    onClickListener = remember(enabled, onClick) {
        {
            // The wrapper is remembered per enabled and onClick, so a change to either rebuilds it
            // and no stale flag is kept.
            if (enabled) {
                onClick()
            }
        }
    },
    data = data,
    modifier = modifier,
    enabled = enabled
)
