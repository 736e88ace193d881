/*
 * Draws a single step of a step indicator with Compose. StepSection unpacks a StepIndicatorModel
 * into StepLayout, and StepLayout chooses the form by orientation. The horizontal form is
 * StepIcon: the step's icon followed by a horizontal divider. The vertical form is StepLabels: an
 * icon column with a vertical StepConnector, placed beside a column holding the title and
 * subtitle. In both forms the line uses the step type's color, and hideLine removes it.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The divider is centred vertically against the icon. For an ACTIVE step a 4 dp spacer separates
 * icon and line; every other type starts the line right after the icon.
 */
@Composable
fun StepIcon(
    stepType: StepType,
    color: Color,
    hideLine: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        stepType.Icon()
        when (stepType) {
            StepType.ACTIVE -> Spacer(Modifier.size(4.dp))
            else -> Unit
        }
        if (!hideLine) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.CenterVertically),
                thickness = 1.dp,
                color = color
            )
        }
    }
}

/**
 * Defaults to vertical, unlike StepLayout's horizontal default, so a StepSection call with no
 * orientation gets the labelled form.
 */
@Composable
fun StepSection(
    model: StepIndicatorModel,
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.VERTICAL,
) {
    StepLayout(
        stepType = model.type,
        modifier = modifier,
        orientation = orientation,
        titleText = model.title,
        subtitleText = model.subtitle,
        hideLine = model.hideLine,
    )
}

@Composable
fun StepLayout(
    stepType: StepType,
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.HORIZONTAL,
    titleText: ModelText? = null,
    subtitleText: ModelText? = null,
    hideLine: Boolean = false,
) {
    // The horizontal branch drops the title and subtitle entirely; only the vertical branch
    // renders text.
    when (orientation) {
        Orientation.HORIZONTAL -> StepIcon(
            stepType = stepType,
            color = stepType.color(),
            hideLine = hideLine,
            modifier = modifier
        )

        Orientation.VERTICAL -> StepLabels(
            stepType = stepType,
            color = stepType.color(),
            titleText = titleText,
            subtitleText = subtitleText,
            hideLine = hideLine,
            modifier = modifier,
        )
    }
}

@Composable
fun StepConnector(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
    stepType: StepType = StepType.INACTIVE,
) {
    // Vertical line centred in a box as wide as the stroke; shorter under the active step
    Canvas(
        modifier = modifier
            .width(strokeWidth)
            .height(if (stepType == StepType.ACTIVE) 22.dp else 26.dp)
    ) {
        // Drawing at x equal to half the stroke width keeps the whole stroke inside the canvas. A
        // 1 dp stroke is centred at 0.5 dp and spans 0 to 1 dp.
        drawLine(
            color = color,
            start = Offset(strokeWidth.toPx() / 2, 0f),
            end = Offset(strokeWidth.toPx() / 2, size.height),
            strokeWidth = strokeWidth.toPx()
        )
    }
}

@Composable
fun StepLabels(
    stepType: StepType,
    color: Color,
    titleText: ModelText?,
    subtitleText: ModelText?,
    hideLine: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Column {
            stepType.Icon()
            // The 4 dp spacer plus the 22 dp ACTIVE connector totals 26 dp. That equals the
            // connector height for other step types, so the space below the icon is 26 dp for
            // every step type while the line is shown.
            if (stepType == StepType.ACTIVE) {
                Spacer(modifier = Modifier.size(4.dp))
            }
            if (!hideLine) {
                StepConnector(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    strokeWidth = 1.dp,
                    color = color,
                    stepType = stepType
                )
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        Column(modifier = Modifier.fillMaxWidth(1f)) {
            if (titleText != null) {
                StyledText(
                    text = titleText,
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary
                )
                // This gap is added only when a title exists, so a subtitle with no title starts
                // at the top of the column.
                Spacer(modifier = Modifier.size(4.dp))
            }
            // The subtitle is tied to the line. A step with hideLine set shows its title alone,
            // even when a subtitle is given.
            if (subtitleText != null && !hideLine) {
                StyledText(
                    text = subtitleText,
                    style = AppTheme.typography.subtitle,
                    color = AppTheme.colors.textSecondary
                )
            }
        }
    }
}
