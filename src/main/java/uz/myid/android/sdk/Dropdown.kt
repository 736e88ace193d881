/*
 * Renders a read-only amount picker: an optional title, a non-editable text field showing the
 * selected value, a step slider straddling the field's bottom edge, start and end labels below it,
 * and an optional clickable description. Dropdown only unpacks an AmountSliderModel into
 * DropdownContent's parameters. No selection state is kept here: the slider reports picks through
 * onValueSelected, and the caller must pass the new value back as selectedModel for the field text
 * and slider position to change. Taps on the field call onDismiss; taps on the description call
 * onClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import uz.anormobile.retail.R

/**
 * Each model field is passed to the same-named content parameter, so the model's values replace
 * DropdownContent's defaults, including enabled, whose own default is false.
 */
@Composable
internal fun Dropdown(
    selectedModel: AmountStepSliderValueModel,
    model: AmountSliderModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onFocus: ((Float) -> Unit)? = null,
    onValueSelected: (AmountStepSliderValueModel) -> Unit,
) {
    DropdownContent(
        selectedValue = selectedModel,
        values = model.values,
        modifier = modifier,
        startLabel = model.startLabel,
        endLabel = model.endLabel,
        icon = model.icon,
        descText = model.descText,
        enabled = model.enabled,
        title = model.title,
        onClick = onClick,
        onDismiss = onDismiss,
        onFocus = onFocus,
        onValueSelected = onValueSelected
    )
}

/**
 * startLabel and endLabel default to the first and last entry's label, so a call with an empty
 * values list and no explicit labels throws from first() or last().
 */
@Composable
internal fun DropdownContent(
    selectedValue: AmountStepSliderValueModel,
    values: List<AmountStepSliderValueModel>,
    modifier: Modifier = Modifier,
    startLabel: Any = values.first().label,
    endLabel: Any = values.last().label,
    icon: IconValue? = IconValue(R.drawable.chevron_down),
    descText: Any? = null,
    title: Any? = null,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onFocus: ((Float) -> Unit)? = null,
    onValueSelected: (AmountStepSliderValueModel) -> Unit
) {
    // The caller's modifier is chained after the full-width and height bounds. Whatever it adds is
    // applied on top of the collapsed-to-expanded height range rather than replacing it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(
                min = SizeConstants.collapsedHeight,
                max = SizeConstants.expandedHeight
            )
            .then(modifier)
    ) {
        val (titleRef, textFieldRef, sliderRef) = createRefs()
        val (startLabelRef, endLabelRef, descRef) = createRefs()

        // With a null title, titleRef is created but never constrained, yet the text field still
        // links its top to titleRef's bottom with an 8dp gap.
        if (title != null)
            StyledText(
                title,
                Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                font = AppFontFamily.styleTitle,
                textColor = settingsHolder.c500Base,
                maxLines = 1
            )

        // The field is display-only. onValueChange discards input and enabled is false, so its
        // text follows selectedValue alone. Whatever resolveText returns is shown through
        // toString().
        BasicTextField(
            value = resolveText(selectedValue.displayText).toString(),
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth(1f)
                .constrainAs(textFieldRef) {
                    top.linkTo(titleRef.bottom, 8.dp)
                },
            enabled = false,
            readOnly = false,
            textStyle = AppFontFamily.styleBody,
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .height(48.dp)
                        .background(settingsHolder.a500w_100, AppShapes.medium)
                        .clip(AppShapes.medium)
                        .then(
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(),
                                enabled = enabled,
                                onClick = onDismiss
                            )
                        )
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 gives the text all row width left after the 24dp icon, keeping the
                    // icon at the row's end.
                    Box(Modifier.weight(1f)) {
                        innerTextField()
                    }
                    if (icon != null)
                        AppIcon(icon, Modifier.size(24.dp))
                }
            }
        )

        // The slider is centered on the bottom edge of the text field.
        StepSlider(
            selectedValue.id,
            true,
            values,
            { value -> onValueSelected(value) },
            Modifier
                .fillMaxWidth(1f)
                .constrainAs(sliderRef) {
                    // The slider receives the selected id and forwards every picked value
                    // unchanged to onValueSelected. onFocus is passed through untouched.
                    top.linkTo(textFieldRef.bottom)
                    bottom.linkTo(textFieldRef.bottom)
                },
            onFocus
        )

        StyledText(
            startLabel,
            Modifier.constrainAs(startLabelRef) {
                // Both labels hang from the field's bottom edge, aligned to its start and end.
                // Only the start label ellipsizes when it is too long.
                top.linkTo(textFieldRef.bottom)
                start.linkTo(textFieldRef.start)
            },
            font = AppFontFamily.styleTitle,
            textColor = settingsHolder.c500Base,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        StyledText(
            endLabel,
            Modifier.constrainAs(endLabelRef) {
                top.linkTo(textFieldRef.bottom)
                end.linkTo(textFieldRef.end)
            },
            font = AppFontFamily.styleTitle,
            textColor = settingsHolder.c500Base,
            textAlign = TextAlign.Start,
            maxLines = 1
        )

        // The description is anchored under the start label and stays clickable regardless of the
        // enabled flag, which only gates the field's tap.
        if (descText != null)
            StyledText(
                descText,
                Modifier
                    .clickable(onClick = onClick)
                    .constrainAs(descRef) {
                        top.linkTo(startLabelRef.bottom)
                        start.linkTo(startLabelRef.start)
                    },
                font = AppFontFamily.styleTitle,
                textColor = settingsHolder.accent,
                maxLines = 1
            )
    }
}
