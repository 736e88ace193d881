/*
 * Wraps a Material 3 outlined text field in KeyboardWrapper. The field fills the width with 4dp
 * padding, uses the given text style and never shows an error state.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
private fun ScreenContent(
    text: String,
    modifier: Modifier = Modifier,
    state: TextStyle,
    onChange: (Any?) -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = false,
    minLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
) = KeyboardWrapper(modifier) {
    androidx.compose.material3.OutlinedTextField(
        value   = text,
        onValueChange = onChange,
        singleLine = singleLine,
        minLines   = minLines,
        maxLines   = maxLines,
        modifier = modifier.padding(4.dp).fillMaxWidth(),
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = if (singleLine) ImeAction.Done else ImeAction.Default
        ),
        isError = false,
        textStyle = state,
    )
}
