/*
 * Draws a read-only text field that behaves like a dropdown. Typing is ignored, and tapping the
 * field or its chevron calls onClick, which lets the caller open a picker and pass the chosen text
 * back.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SelectorField(
    text: String,
    label: MText,
    placeHolder: MText,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value:MText?=null,
) {
    // The no-op change callback means the shown text only changes when the caller passes a new
    // text. The field and the trailing chevron share the same onClick.
    UzTextField(
        value = text,
        onValueChange = EmptyStringCallback.instance,
        label = label,
        placeholder = placeHolder,
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        clickable = true,
        selectedValue = value,
        trailingIcon = TextFieldIcon.Action(
            onClick,
            IconResource(uz.anormobile.retail.R.drawable.chevron_down),
            true
        )
    )
}
