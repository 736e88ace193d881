/*
 * Renders a list row in Compose with three parts: a leading visual chosen by the avatar state, a
 * details block that fills the remaining width, and trailing content. The trailing content is a
 * loading spinner, a clear icon or a chevron. Colors come from the StatusColors value and are
 * dimmed or hidden while disabled. The row's click is blocked while disabled or loading.
 * AvatarListItemWithModel only unpacks an AvatarListItemModel into AvatarListItem's parameters.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

/**
 * When loading is true, the spinner replaces both trailing icons, even if editable or selectable
 * is also true.
 */
@Composable
fun AvatarListItem(
    avatar: ViewState,
    detailsType: DetailsType,
    size: ListItemSize,
    type: StatusColors,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    clickableModifier: Modifier = Modifier,
    editable: Boolean = false,
    selectable: Boolean = false,
    loading: Boolean = false,
    onClick: () -> Unit = {},
    onClear: () -> Unit = {},
) {
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // When disabled, the fill keeps its color but its alpha is set to 0.5 whatever the original
    // alpha was.
    val backgroundColor by rememberUpdatedState(
        if (enabled) type.fillColor() else type.fillColor().copy(alpha = 0.5f)
    )

    // no visible border while disabled
    val borderColor by rememberUpdatedState(
        if (enabled) type.strokeColor() else Color.Transparent
    )

    // Modifier order matters here. Background and border are drawn in the size's shape, and
    // clickable sits outside the padding. This makes the whole row, padding included, the touch
    // and ripple area.
    Row(
        modifier = modifier
            .height(size.height)
            .background(
                color = backgroundColor,
                shape = size.shape
            )
            .border(
                width = 1.dp,
                color = borderColor,
                shape = size.shape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = true,
                    color = type.tint()
                ),
                enabled = enabled && !loading,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Only the Avatar case receives clickableModifier. Any other ViewState draws nothing, so
        // the details block starts right at the row's inner padding.
        when (avatar) {
            is ViewState.Avatar -> {
                BoringAvatar(
                    model = avatar.model,
                    modifier = clickableModifier,
                )
            }

            is ViewState.Image -> {
                ImageContent(
                    model = avatar.model,
                )
            }

            is ViewState.Icon -> {
                IconContent(
                    model = avatar.model,
                )
            }

            else -> {}
        }

        // weight(1f) gives the details all the width left after the leading and trailing items,
        // which pushes the trailing icon to the row's end.
        ComposableContent(
            model = detailsType,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        )

        // The spinner takes the trailing slot, so the clear and chevron icons are not shown while
        // loading.
        if (loading) {
            //Loading

            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 2.dp)
                    .size(18.dp),
                color = MaterialTheme.colors.primary,
                strokeWidth = 1.dp,
            )

        } else {
            //Editable
            if (editable) {
                // The clear icon has its own clickable and interaction source, gated only by
                // enabled. A tap on it calls onClear and not the row's onClick.
                Icon(
                    icon = IconValue.Resource(R.drawable.clear),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = true),
                            enabled = enabled,
                            onClick = onClear
                        ),
                    tint = MaterialTheme.colors.onSecondary,
                )
            }

            //Selectable
            if (selectable) {
                // The chevron has no click handler, so taps on it fall through to the row's
                // onClick.
                Icon(
                    icon = IconValue.Resource(R.drawable.ic_chevron_down),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.onSecondary,
                )
            }
        }

    }
}

@Composable
fun AvatarListItemWithModel(
    model: AvatarListItemModel,
    modifier: Modifier = Modifier,
    clickableModifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onClear: () -> Unit = {},
) {
    // All flags and styling come from the model, while the modifiers and callbacks are passed
    // through unchanged.
    AvatarListItem(
        avatar = model.avatar,
        detailsType = model.details,
        size = model.size,
        type = model.type,
        enabled = model.enabled,
        modifier = modifier,
        clickableModifier = clickableModifier,
        editable = model.editable,
        selectable = model.selectable,
        loading = model.loading,
        onClick = onClick,
        onClear = onClear
    )
}
