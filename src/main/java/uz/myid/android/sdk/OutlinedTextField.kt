/*
 * Wraps a BasicTextField in Material 3's outlined decoration, so the UI kit's field keeps to one
 * line and takes its height, padding and shape from the caller. Each optional text (placeholder,
 * prefix, error message) becomes a slot only when it is non-null, so a null leaves that slot out
 * instead of drawing an empty Text. Both icons are drawn by the TextInputIcon itself. Each is
 * handed whether the field has text, whether it is in error and the change callback, so an icon
 * can react to the current value and write a new one.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * The UI kit's one-line outlined text field: [placeholder] shows while it is empty, [prefix] before
 * the text, [errorMessage] under it; the icons draw themselves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    minHeight: Dp,
    isError: Boolean,
    errorMessage: String?,
    placeholder: String?,
    leadingIcon: TextInputIcon?,
    trailingIcon: TextInputIcon?,
    enabled: Boolean,
    readOnly: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    shape: Shape,
    horizontalPadding: Dp,
    prefix: String?,
) {
    // Remembered so that one source lives across recompositions and is shared by the text field,
    // the decoration box and the container. A fresh source on each recomposition would lose the
    // focus state that sets the outline's look.
    val interactionSource = remember { MutableInteractionSource() }
    // The height is only a floor: taller content still grows the field.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.heightIn(min = minHeight),
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
    ) { innerTextField ->
        OutlinedTextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            placeholder = placeholder?.let { { Text(it) } },
            leadingIcon = leadingIcon?.let { { it.drawInput(value.isNotEmpty(), isError, onValueChange) } },
            trailingIcon = trailingIcon?.let { { it.drawInput(value.isNotEmpty(), isError, onValueChange) } },
            prefix = prefix?.let { { Text(it) } },
            supportingText = errorMessage?.let { { Text(it) } },
            contentPadding = OutlinedTextFieldDefaults.contentPadding(start = horizontalPadding, end = horizontalPadding),
            container = {
                OutlinedTextFieldDefaults.Container(enabled, isError, interactionSource, shape = shape)
            },
        )
    }
}
