/*
 * Draws a progress indicator over a translucent full-screen layer that blocks touches.
 * ScreenContent pulls a colour and two dp values from the model and hands them to TextBlock, which
 * builds the layer and centres LinearProgress in it.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

@Composable
public fun ScreenContent(
    model: ProgressModel,
    modifier: Modifier = Modifier,
) {
    // colorSelector returns a function, applied here to the colour set supplied by LocalColors at
    // this point of the composition.
    val startColor = model.colorSelector()(LocalColors.current)

    TextBlock(
        startColor = startColor,
        endColor = model.strokeWidth(),
        backgroundColor = model.size(),
        modifier = modifier,
    )
}

@Composable
fun TextBlock(
    startColor: Color,
    endColor: Float,
    backgroundColor: Float,
    modifier: Modifier = Modifier,
    backgroundColor1: Color = BaseColors.defaults.backgroundColor.copy(alpha = .4f)
) {
    // Full-size scrim that swallows clicks while the indicator is shown
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor1, shape = RectangleShape)
            .clickable(onClick = {})
            .zIndex(1f),
        contentAlignment = Alignment.Center,
    ) {
        // backgroundColor becomes the indicator's width and height in dp, and endColor is passed
        // to it as a dp value.
        LinearProgress(
            Modifier.size(backgroundColor.dp),
            startColor,
            endColor.dp,
        )
    }
}
