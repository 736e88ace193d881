/*
 * Renders a read-only, dropdown-style field that shows the current value or a select prompt, and
 * reports taps back with the whole field item.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uz.anormobile.retail.R

@Composable
fun FieldItem(
    fieldItem: SelectableFieldItem,
    onClick: (SelectableFieldItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The field is clickable only when there is something to choose from
    val hasOptions = fieldItem.options.isNotEmpty()
    // A null displayedValue shows the localized select prompt instead.
    InputFieldContent(
        modifier = modifier.fillMaxWidth(),
        enabled = hasOptions,
        value = fieldItem.displayedValue ?: stringResource(R.string.myhome_create_payment_select),
        readOnly = true,
        label = fieldItem.label,
        inputBoxClickAction = if (hasOptions) {
            { onClick(fieldItem) }
        } else {
            // With no options, the field is disabled and the input box gets no click action, but
            // the trailing chevron still carries onClick.
            null
        },
        trailingIconButton = TrailingIconButton(
            onClick = { onClick(fieldItem) },
            value = IconValue.Resource(R.drawable.ic_chevron_down),
            true
        ),
        onValueChange = {}
    )
}
