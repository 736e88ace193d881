/*
 * Builds modal dialogs drawn in the light theme, plus a small close icon button. ModalDialog
 * unpacks a DialogModel into ModalDialogContent's parameters. ModalDialogContent wraps a Dialog
 * and hands the content and the three click callbacks on to ContentSection. CloseButton stands
 * apart from both and changes its background while it is pressed, using an interaction source it
 * remembers.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.j
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

/** Shows a dialog whose properties and content come from [model]. */
@Composable
internal fun ModalDialog(
    model: DialogModel,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // Maps the model's fields onto the parameters: spec becomes the dialog properties, payload
    // becomes the destination, isActive becomes the cancelable flag and style becomes the shape.
    // No tertiary shape is ever passed from a model.
    ModalDialogContent(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        config = model.spec,
        destination = model.payload,
        isCancelable = model.isActive,
        shape = model.style,
        tertiaryShape = null,
        onPrimaryClick = onPrimaryClick,
        onSecondaryClick = onSecondaryClick,
        onTertiaryClick = onTertiaryClick,
        content = content,
    )
}

/** Shows [content] inside a themed dialog built with [config]. */
@Composable
internal fun ModalDialogContent(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    config: DisplayOptions = DisplayOptions(0),
    destination: Any? = null,
    isCancelable: Boolean = true,
    shape: BaseUiModel? = null,
    tertiaryShape: BaseUiModel? = null,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onTertiaryClick: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // LightTheme encloses the Dialog, so everything the dialog composes is built inside that
    // theme.
    LightTheme {
        // config is passed unchanged as the Dialog properties. When the caller gives none, the
        // default DisplayOptions(0) is used.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = config,
        ) {
            ContentSection(
                modifier = modifier,
                destination = destination,
                shape = shape,
                onSecondaryClick = onSecondaryClick,
                tertiaryShape = tertiaryShape,
                onTertiaryClick = onTertiaryClick,
                isCancelable = isCancelable,
                onPrimaryClick = onPrimaryClick,
                content = content,
            )
        }
    }
}

/**
 * Icon-only button that calls onClick when tapped and tints its background according to its press
 * state.
 */
@Composable
internal fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Remembered so the same instance survives recomposition. The colour below reads this
    // instance, and clickable is given it too, so the press state comes from this button's own
    // taps.
    val interactionSource = remember { ActionHandler3() }
    // Full background colour while pressed, a faint tint otherwise.
    val color =
        if (interactionSource.observe().value) {
            LocalDesignTokens.current.background()
        } else {
            LocalDesignTokens.current.background().withAlpha(0.1f)
        }

    // The caller's modifier is chained last with then, so it adds to the built-in chain rather
    // than replacing it. The background is applied after clickable in the chain.
    Icon(
        painter = IconValue(R.drawable.x_close_xs),
        modifier =
            Modifier
                .j(24)
                .withGraphicsLayer(CornerSizes.Default)
                .clickable(
                    interactionSource = interactionSource,
                    indication = getStable(),
                    onClick = onClick,
                ).background(color, RectangleShapes.rectangle)
                .d(4)
                .then(modifier),
    )
}
