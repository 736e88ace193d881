/*
 * Draws a rounded background holding an indicator box behind a row of tabs that share the width
 * equally. After layout, the first tab reports its pixel width, which becomes the indicator width.
 * The selected tab sets the target offset to that width times its index, and the offset animates
 * over animationDuration milliseconds. Tapping a tab only calls onTabSelected with its index, so
 * the indicator moves only when the caller passes the new selectedTabIndex back in.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * A row of equally wide tabs with an indicator that slides under the selected tab.
 */
@Composable
fun ScrollableTabRow(
    tabs: StableList<TabItem>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    unique: Boolean = true,
    containerColor: Color = appColors().primary,
    backgroundColor: Color = appColors().background,
    selectedContentColor: Color = appColors().onBackground,
    unselectedContentColor: Color = appColors().onBackground,
    tabSizeSpec: TabSizeSpec = TabSizeSpec.DefaultTabSize,
    animationDuration: Int = 300,
) {

    // width of the first tab in pixels, used as the indicator width
    val localState = remember { mutableIntStateOf(0) }
    // This is the target x offset in dp. It stays 0, placing the indicator under the first tab,
    // until layout reports positions.
    val offsetState = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Each time offsetState changes, the indicator eases toward the new value with
    // LinearOutSlowInEasing instead of jumping.
    val animatedOffset by animateDpAsState(
        targetValue = offsetState.value,
        animationSpec = tween(
            durationMillis = animationDuration,
            easing = LinearOutSlowInEasing
        ),
        label = "Tab scroll animation",
    )

    // The padding applies to both the indicator and the tab row, so the offsets are measured from
    // the padded inner edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(10))
            .height(tabSizeSpec.height)
            .padding(tabSizeSpec.padding)
    )
    {
        // selection indicator
        Box(
            modifier = Modifier
                .offset(x = animatedOffset)
                .width(with(density) { localState.intValue.toDp() })
                .fillMaxHeight()
                .background(containerColor, appShapes().indicator)
        )
        // Because this Box comes after the indicator inside the outer Box, the tabs draw on top of
        // it.
        Box(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each tab gets weight(1f), so every tab has the same width, and the offset
                // calculation below relies on this.
                tabs.items.forEachIndexed { tabIndex, tab ->
                    ScrollableTab(
                        tab.text,
                        Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .onGloballyPositioned { coordinates ->
                                if (tabIndex == 0) {
                                    // For example, three tabs sharing 300 px make this 100 px.
                                    localState.intValue = coordinates.size.width
                                }
                                // With a 100 px first tab and index 2, the offset becomes 200 px,
                                // which is 100.dp at density 2.0. Selecting index 0 always gives
                                // 0.
                                if (tabIndex == selectedTabIndex) {
                                    offsetState.value = with(density) { (localState.intValue * tabIndex).toDp() }
                                }
                            }
                            .align(Alignment.CenterVertically),
                        if (tabIndex == selectedTabIndex) selectedContentColor else unselectedContentColor,
                        unique,
                        { onTabSelected(tabIndex) },
                    )
                }
            }
        }
    }
}
