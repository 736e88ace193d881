/*
 * Draws a themed text input as a Compose column: an optional label, a bordered text row with
 * optional icons, prefix, placeholders and a loading spinner, and then a row for an optional
 * caption and success message. InputField only unpacks a TextFieldModel into InputFieldContent,
 * which does all the drawing. Colors come from one remembered InputFieldColors. They depend on
 * isError, readOnly and the interaction state shared with BasicTextField. No text state is kept
 * here: edits go out through onValueChange, and the caller must pass the new text back in as
 * value.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Arguments go by position up to onSelectionChange, so their order must match InputFieldContent's
 * parameter list. placeholder2 is always null from here, and showBorder, shape, contentPadding and
 * prefix keep their defaults.
 */
@Composable
internal fun InputField(
    model: TextFieldModel,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp = 48.dp,
    leadingIcon: TextFieldIcons? = null,
    trailingIcon: TextFieldIcons? = null,
    maxLines: Int = if (model.singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    onSelectionChange: (TextLayoutResult) -> Unit = {},
    onDone: (() -> Unit)? = null,
) {
    InputFieldContent(
        model.value, onValueChange, modifier, padding, model.enabled, model.readOnly,
        model.label, model.placeholder, null, model.caption, leadingIcon, trailingIcon,
        model.isError, model.loading, model.visualTransformation, model.keyboardOptions,
        model.keyboardActions, model.singleLine, maxLines, minLines, onSelectionChange,
        onDone = onDone, systemSuccess = model.systemSuccess
    )
}

/**
 * padding is not spacing: it sets the height of the bordered text row, so the default 48.dp gives
 * a 48dp-tall row. contentPadding is the horizontal inset inside that row. maxLines falls back to
 * 1 for a single-line field and is otherwise unbounded.
 */
@Composable
internal fun InputFieldContent(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp = 48.dp,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: TextValue? = null,
    placeholder: TextValue? = null,
    placeholder2: TextValue? = null,
    caption: TextValue? = null,
    leadingIcon: TextFieldIcons? = null,
    trailingIcon: TextFieldIcons? = null,
    isError: Boolean = false,
    loading: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    onSelectionChange: (TextLayoutResult) -> Unit = {},
    showBorder: Boolean = true,
    onDone: (() -> Unit)? = null,
    shape: Shape = MyIDTheme.shapes.small,
    contentPadding: Dp = 12.dp,
    systemSuccess: TextValue? = null,
    prefix: TextValue? = null,
) {

    // Remembered so one color object lasts across recompositions. Each color call below returns a
    // state whose value is read at once.
    val colors = remember { InputFieldColors() }

    // The same source goes to BasicTextField and to borderColor, so the border can follow the
    // field's own interactions. The click handler below remembers a separate source.
    val interactionSource = remember { MutableInteractionSource() }

    // Alpha is set on the outer Column, so a disabled field is dimmed to half opacity as a whole,
    // label and caption included.
    val alphaModifier = if (!enabled) Modifier.alpha(0.5f) else Modifier

    // A read-only field with a click handler behaves like a button
    val clickModifier = if (readOnly && onDone != null) {
        // This is attached inside the decoration box, so only the bordered row reacts to taps, not
        // the label or caption. A ripple is shown only when showBorder is true.
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = if (showBorder) rememberRipple() else null,
            onClick = onDone
        )
    } else {
        Modifier
    }

    // The default minimum size comes before the caller's modifier in the chain.
    Column(
        modifier = alphaModifier
            .defaultMinSize(minWidth = InputFieldDefaults.MinWidth, minHeight = InputFieldDefaults.MinHeight)
            .then(modifier)
    ) {
        if (label != null) {
            ContentText(
                text = label,
                modifier = Modifier
                    .defaultMinSize(minWidth = InputFieldDefaults.MinWidth)
                    .padding(bottom = 8.dp),
                style = MyIDTheme.typography.headlineMedium,
                color = colors.labelColor(isError).value
            )
        }

        // Editing is off while loading, but the dimming above depends only on enabled. With
        // enabled=true and loading=true, the field cannot be edited, stays at full opacity and
        // shows the spinner.
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            enabled = enabled && !loading,
            readOnly = readOnly,
            textStyle = MyIDTheme.typography.bodyLarge.copy(color = colors.textColor(isError).value),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            onTextLayout = onSelectionChange,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(MyIDTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .height(padding)
                        .background(MyIDTheme.colorScheme.surface, shape)
                        .border(1.dp, colors.borderColor(readOnly, isError, interactionSource).value, shape)
                        .clip(shape)
                        .then(clickModifier)
                        .padding(horizontal = contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // While loading, the leading icon is left out entirely rather than disabled.
                    if (!loading) {
                        leadingIcon?.Content(
                            enabled = enabled && leadingIcon.enabled,
                            readOnly = readOnly,
                            onValueChange = onValueChange
                        )
                    }
                    if (prefix != null) {
                        ContentText(
                            text = prefix,
                            style = MyIDTheme.typography.bodyLarge,
                            color = colors.textColor(isError).value
                        )
                    }
                    // weight(1f) gives the text area the row width left after the icons, prefix
                    // and spinner. Placeholders are stacked in the Box beneath innerTextField, so
                    // they sit behind the typed text.
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder is shown only while the field has no visible text
                        if (placeholder != null && value.isBlank()) {
                            ContentText(
                                text = placeholder,
                                style = MyIDTheme.typography.bodyLarge,
                                color = colors.placeholderColor(isError).value,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        // Unlike the first placeholder, this one is drawn whenever it is set, even
                        // when value has text.
                        if (placeholder2 != null) {
                            ContentText(
                                text = placeholder2,
                                style = MyIDTheme.typography.bodyLarge,
                                color = colors.placeholderColor(isError).value,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        innerTextField()
                    }
                    // The spinner takes the trailing icon's slot, so loading swaps the icon for
                    // the progress indicator rather than adding it.
                    if (loading) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = 2.dp)
                                .size(18.dp),
                            color = MyIDTheme.colorScheme.primary,
                            strokeWidth = 1.dp
                        )
                    } else {
                        // Both icons are drawn only when not loading: the leading one at the start
                        // of the row and the trailing one after the text Box. Each is
                        // enabled only if the field and the icon are both enabled.
                        trailingIcon?.Content(
                            enabled = enabled && trailingIcon.enabled,
                            readOnly = readOnly,
                            onValueChange = onValueChange
                        )
                    }
                }
            }
        )

        // Caption and success message share one row with 8dp between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (caption != null) {
                ContentText(
                    text = caption,
                    modifier = Modifier.padding(top = 8.dp),
                    style = MyIDTheme.typography.headlineMedium,
                    color = colors.captionColor(isError).value
                )
            }
            // Its color comes from the theme's success color, not from colors, so isError does not
            // change it. Its weight and end alignment push it to the right edge, even when no
            // caption is shown.
            if (systemSuccess != null) {
                ContentText(
                    text = systemSuccess,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = 8.dp),
                    style = MyIDTheme.typography.headlineMedium,
                    color = rememberUpdatedState(MyIDTheme.colorScheme.success).value,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
