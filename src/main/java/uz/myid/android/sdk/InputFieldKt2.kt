/*
 * Renders a numeric text field for the SDK's forms. InputField unpacks an InputFieldModel and
 * hands its values to InputFieldContent, which draws the field with BasicTextField. Typed text is
 * reduced to digits before it reaches the caller's onValueChange, and the caller passes the stored
 * value back in. One MutableInteractionSource is shared by the text field, the optional click
 * handler and the border colour, so focus and presses drive both styling and the placeholder swap.
 * While loading, a spinner replaces the icons and editing is disabled.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Holds no state of its own. The model supplies the value, size, flags, placeholder and initial
 * focus, and callbacks and icons come in as parameters. singleLine, the shape and the padding keep
 * InputFieldContent's defaults.
 */
@Composable
fun InputField(
    model: InputFieldModel,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: TextInputIcon? = null,
    trailingIcon: TextInputIcon? = null,
    onSubmit: (TextLayoutResult) -> Unit = {},
    onDismiss: (() -> Unit)? = null
) {
    InputFieldContent(
        value = model.value,
        size = model.size,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = model.enabled,
        readOnly = model.readOnly,
        placeholder = model.placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = model.isError,
        loading = model.loading,
        onSubmit = onSubmit,
        onDismiss = onDismiss,
        focused = model.focused
    )
}

/**
 * The Shape parameter visualTransformation defaults to size.shape() and is used for the
 * background, the border and the clip. fontScale is only the horizontal inner padding of the
 * decoration row.
 */
@Composable
fun InputFieldContent(
    value: String,
    size: FieldSize,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: UiText? = null,
    leadingIcon: TextInputIcon? = null,
    trailingIcon: TextInputIcon? = null,
    isError: Boolean = false,
    loading: Boolean = false,
    onSubmit: (TextLayoutResult) -> Unit = {},
    singleLine: Boolean = true,
    onDismiss: (() -> Unit)? = null,
    visualTransformation: Shape = size.shape(),
    fontScale: Dp = 16.dp,
    focused: Boolean = false
) {
    val focusManager = LocalFocusManager.current
    val colors = remember { InputFieldColors() }
    // The source is remembered, so focused is read only on first composition; a later change to
    // focused emits nothing.
    val source = remember {
        MutableInteractionSource().also { state ->
            // Starts the field in the focused state when requested
            if (focused) {
                state.tryEmit(FocusInteraction.Focus())
            }
        }
    }
    // Turns true from either real focus or the initial Focus emitted above, and decides whether
    // the placeholder or the text is shown.
    val isFocused by source.collectIsFocusedAsState()

    // A read-only field with a click handler behaves like a button
    val focusModifier = if (readOnly && onDismiss != null) {
        // Uses the same source as the text field, so presses also reach borderColor. The ripple is
        // drawn only when singleLine is true.
        Modifier.clickable(
            interactionSource = source,
            indication = if (singleLine) rememberRipple() else null,
            onClick = onDismiss
        )
    } else {
        Modifier
    }

    val textStyle = SdkTheme.typography.body.copy(color = colors.textColor(isError).value)
    // The placeholder colour ignores isError and always passes false.
    val placeholderStyle = SdkTheme.typography.body.copy(color = colors.placeholderColor(false).value)

    // Background and border are drawn in the shape before clipping. The border colour reads
    // source, so it can change with focus or presses.
    val fieldModifier = modifier
        .height(size.height)
        .background(SdkTheme.colors.background, visualTransformation)
        .border(1.dp, colors.borderColor(readOnly, isError, source).value, visualTransformation)
        .clip(visualTransformation)

    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            // Keeps digits only, at most 16 of them
            onValueChange(newValue.filter { it.isDigit() }.take(16))
        },
        modifier = fieldModifier,
        enabled = enabled && !loading,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(false) }),
        visualTransformation = FieldStyles(textStyle, placeholderStyle),
        onTextLayout = onSubmit,
        interactionSource = source,
        cursorBrush = SolidColor(SdkTheme.colors.accent),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(Color.Transparent, RectangleShape)
                    .then(focusModifier)
                    .padding(horizontal = fontScale),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // While the value is empty and unfocused, the inner text field is not
                    // composed. With no placeholder, the box stays empty.
                    if (value.isEmpty() && !isFocused) {
                        if (placeholder != null) {
                            UiTextLabel(placeholder, style = placeholderStyle)
                        }
                    } else {
                        innerTextField()
                    }
                }
                // The spinner takes the place of both icons, not only the trailing one.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = 2.dp)
                            .size(18.dp),
                        color = SdkTheme.colors.accent,
                        strokeWidth = 1.dp
                    )
                } else {
                    if (leadingIcon != null) {
                        // Keyed on value, so the action always holds the current text and is
                        // rebuilt on each change.
                        val action = remember(onValueChange, value) { LeadingIconAction(value, onValueChange) }
                        // The icon is enabled only when both the field and the icon itself are
                        // enabled.
                        leadingIcon.Content(enabled && leadingIcon.enabled, readOnly, action)
                    }
                    if (trailingIcon != null) {
                        // Built the same way as the leading action, from the current value and
                        // onValueChange.
                        val action = remember(onValueChange, value) { TrailingIconAction(value, onValueChange) }
                        trailingIcon.Content(enabled && trailingIcon.enabled, readOnly, action)
                    }
                }
            }
        }
    )
}
