/*
 * Shows a full-width input field with the given keyboard type and hint resource, filtering each
 * edit before onChange.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LatinTextField(
    value: String,
    label: Any,
    keyboardType: Int,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    InputFieldContent(
        label = label,
        onChange = { text ->
            if (StringUtils2.isBlank(text)) {
                onChange("")
            } else if ("^[a-zA-Z]+$".toRegex().c(text)) {
                onChange(text)
            }
        },
        value = value,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = modifier.fillMaxWidth(),
        metaData = uz.anormobile.retail.R.string.hermes_in_latin,
    )
}
