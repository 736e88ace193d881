/*
 * Draws a square checkbox-style toggle in Compose and animates it between off, on and
 * indeterminate. Switch turns a Boolean into a TriState and makes the element clickable only when
 * a change callback is given. It keeps no checked value of its own, so the caller must pass the
 * new value back before the icon changes. SwitchIcon feeds the state into one transition that
 * drives two floats: how much of the mark is drawn, and how far it is flattened into a dash. The
 * canvas redraws the box and the mark from these floats, and the two private spec objects time
 * each float by the direction of the change.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.max

object SwitchControls {
    /**
     * Without onCheckedChange the plain Modifier is used, so the control only displays its state
     * and enabled has no effect. With a callback, a click reports the inverse of checked, and the
     * ripple is unbounded with a radius of half the size's height.
     */
    @Composable
    fun Switch(
        checked: Boolean,
        modifier: Modifier = Modifier,
        size: ComponentSize3 = ComponentSize3.Medium,
        enabled: Boolean = true,
        onCheckedChange: ((Boolean) -> Unit)? = null
    ) {
        val triState = if (checked) TriState.On else TriState.Off
        val finalModifier = if (onCheckedChange == null) Modifier else {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.triStateToggleable(
                state = ToggleableState(checked),
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = (size.height / 2).dp),
                enabled = enabled,
                role = Role.Checkbox,
                onClick = { onCheckedChange(!checked) }
            )
        }

        // The toggle handling comes before the 2dp padding, so the clickable area includes the
        // padding around the icon.
        SwitchIcon(
            componentSize = size,
            state = triState,
            modifier = modifier
                .then(finalModifier)
                .padding(2.dp)
        )
    }

    /**
     * The remembered cache keeps one path, path measure and segment across recompositions, and
     * each draw pass resets and refills them instead of allocating new ones.
     */
    @Composable
    fun SwitchIcon(
        componentSize: ComponentSize3,
        state: TriState,
        modifier: Modifier = Modifier,
    ) {
        val checkCache = remember { CheckPathCache() }
        val transition = updateTransition(state, label = "transition")

        // This is the fraction of the mark's length that is drawn: 0 hides it for Off, and 1 shows
        // the whole mark for On and Indeterminate.
        val checkDrawFraction by transition.animateFloat(
            transitionSpec = {
                ToggleFadeInSpec.call(this)
            }
        ) { target ->
            when (target) {
                TriState.On -> 1.0f
                TriState.Off -> 0.0f
                TriState.Indeterminate -> 1.0f
            }
        }

        // At shift 0 the mark's points are (0.2,0.5), (0.4,0.7) and (0.8,0.3) of the side, which
        // form a check. At shift 1 they are (0.2,0.5), (0.5,0.5) and (0.8,0.5), which form a flat
        // dash. On a 48px canvas the check runs from 9.6,24 to 19.2,33.6 to 38.4,14.4.
        val checkCenterShift by transition.animateFloat(
            transitionSpec = {
                ToggleFadeOutSpec.call(this)
            }
        ) { target ->
            when (target) {
                TriState.On -> 0.0f
                TriState.Off -> 0.0f
                TriState.Indeterminate -> 1.0f
            }
        }

        val checkColor = themeColors().onAccent
        // On fills the box with the accent colour, while Off and Indeterminate leave it
        // transparent inside an outline-coloured or accent border.
        val boxColor = if (state == TriState.On) themeColors().accent else Color.Transparent
        val borderColor = when (state) {
            TriState.Off -> themeColors().outline
            else -> themeColors().accent
        }

        // Each pass rebuilds the open three-point path scaled by the canvas's smaller side. It
        // then copies only drawFraction of the path's length into the reset segment, so a fraction
        // of 0.5 draws the first half of the mark.
        Canvas(
            modifier = modifier.wrapContentSize().size(componentSize.iconSize.dp),
            onDraw = {
                val radius = 6.dp.toPx()
                val strokeSize = 1.dp.toPx()
                val strokeSizeHalf = strokeSize / 2f
                val borderStroke = Stroke(width = strokeSize)
                val iconSize = this.size.minDimension

                // Same fill and border colour: a single filled box, otherwise an inset fill plus an outline
                if (boxColor == borderColor) {
                    // On always lands here, since its fill and border are both the accent colour.
                    drawRoundRect(
                        color = boxColor,
                        size = Size(iconSize, iconSize),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                } else {
                    // The fill is inset by a full stroke on each side, and its corner radius
                    // shrinks to match. The radius is floored at zero, so a stroke wider than the
                    // radius gives square inner corners.
                    val inCircleSize = iconSize - 2 * strokeSize
                    val innerRadius = max(0.0f, radius - strokeSize)
                    drawRoundRect(
                        color = boxColor,
                        topLeft = Offset(strokeSize, strokeSize),
                        size = Size(inCircleSize, inCircleSize),
                        cornerRadius = CornerRadius(innerRadius, innerRadius),
                        style = Fill,
                    )

                    // A stroke is centred on its path, so offsetting by half a stroke and
                    // shrinking by one stroke keeps the outer edge inside the canvas. For example,
                    // a 48px icon with a 2px stroke gives a rectangle from 1 to 47 whose stroke
                    // covers 0 to 48.
                    val borderSize = iconSize - strokeSize
                    drawRoundRect(
                        color = borderColor,
                        topLeft = Offset(strokeSizeHalf, strokeSizeHalf),
                        size = Size(borderSize, borderSize),
                        cornerRadius = CornerRadius(
                            radius - strokeSizeHalf,
                            radius - strokeSizeHalf,
                        ),
                        style = borderStroke
                    )
                }

                val drawFraction = checkDrawFraction
                val centerShift = checkCenterShift

                val checkStroke = Stroke(width = componentSize.strokeWidth.dp.toPx(), cap = StrokeCap.Round)
                val checkSize = this.size.minDimension

                val crossX = lerp(0.4f, 0.5f, centerShift)
                val crossY = lerp(0.7f, 0.5f, centerShift)
                val leftY = lerp(0.5f, 0.5f, centerShift)
                val rightY = lerp(0.3f, 0.5f, centerShift)

                checkCache.path.reset()
                val path = checkCache.path
                path.moveTo(0.2f * checkSize, leftY * checkSize)
                path.lineTo(crossX * checkSize, crossY * checkSize)
                path.lineTo(0.8f * checkSize, checkSize * rightY)

                // Only the animated fraction of the check mark is drawn
                val measure = checkCache.measure
                measure.setPath(path, false)
                val segment = checkCache.segment
                segment.reset()
                measure.getSegment(0.0f, measure.length * drawFraction, segment)

                drawPath(
                    path = checkCache.segment,
                    color = checkColor,
                    style = checkStroke
                )
            }
        )
    }

    /**
     * This spec drives the centre shift. Leaving Off, the shape jumps at once, so the mark starts
     * growing already in its final shape. Going to Off, it holds for 100ms and then jumps, at the
     * same moment the draw fraction vanishes. Between On and Indeterminate, it morphs over 100ms.
     */
    private object ToggleFadeOutSpec {
        @Composable
        fun call(segment: Transition.Segment<TriState>): FiniteAnimationSpec<Float> =
            if (segment.initialState == TriState.Off) {
                snap(delayMillis = 0)
            } else if (segment.targetState == TriState.Off) {
                snap(delayMillis = 100)
            } else {
                tween(durationMillis = 100)
            }
    }

    /**
     * This spec drives the draw fraction. Leaving Off, the mark grows with the default tween after
     * a 100ms delay. Going to Off, it disappears at once after 100ms. Between On and
     * Indeterminate, where both targets are 1, a spring is used.
     */
    private object ToggleFadeInSpec {
        @Composable
        fun call(segment: Transition.Segment<TriState>): FiniteAnimationSpec<Float> =
            if (segment.initialState == TriState.Off) {
                tween(delayMillis = 100)
            } else if (segment.targetState == TriState.Off) {
                snap(delayMillis = 100)
            } else {
                spring()
            }
    }

}
