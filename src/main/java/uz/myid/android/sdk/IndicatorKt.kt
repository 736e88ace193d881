/*
 * Draws a cursor-style selection handle inside a popup placed at the top center of the position
 * from the PositionProvider. The handle carries semantics that describe it as a cursor anchored at
 * its middle, at the position from state.provide(). AnimatedIndicator either wraps StaticIndicator
 * in a Box that enforces a minimum size or applies the semantics to it directly.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal const val SIZE = 25f

/**
 * With SIZE at 25, INNER_SIZE is 50 / 2.4142137, about 20.71. StaticIndicator uses it as the
 * handle width in dp, while SIZE is the height.
 */
internal val INNER_SIZE = SIZE * 2f / 2.4142137f

@Composable
internal fun AnimatedIndicator(
    state: PositionProvider,
    modifier: Modifier,
    size: DpSize = DpSize.Unspecified
) {
    val semanticsModifier =
        modifier.appendSemantics(false) {
            set(
                SelectionHandleDefaults.SelectionHandleInfoKey,
                SelectionHandleInfo(
                    SelectionHandleType.Cursor,
                    state.provide(),
                    SelectionHandleAnchor.Middle,
                    true
                )
            )
        }
    HandlePopup(state, Alignment.TopCenter) {
        // When a size is given, the Box uses it only as a minimum and top-centers the handle
        // inside it. With propagateMinConstraints set to false, the handle keeps its own size and
        // does not stretch to that minimum.
        if (size != DpSize.Unspecified) {
            Box(
                modifier = semanticsModifier.sizeIn(
                    minWidth = size.width,
                    minHeight = size.height
                ),
                contentAlignment = Alignment.TopCenter,
                propagateMinConstraints = false
            ) {
                StaticIndicator()
            }
        } else {
            StaticIndicator(semanticsModifier)
        }
    }
}

@Composable
internal fun StaticIndicator(modifier: Modifier = Modifier) {
    ClickGuard(
        modifier.size(
            width = INNER_SIZE.dp,
            height = SIZE.dp
        ).composed(emptyInspectorInfo, cursorHandleFactory)
    )
}
