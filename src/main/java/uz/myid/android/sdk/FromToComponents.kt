/*
 * Compose layout for a from/to pair: two FromToItem rows are stacked top to bottom with a 4dp gap,
 * and a SwitchButton sits over them, centered in the same Box. Each row and the switch get their
 * own click callback, all defaulting to no-ops. The second overload only unpacks a
 * DirectionSwitcherItem and calls the first with its fields.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FromToSection(
    directionSwitcherModel: DirectionSwitcherModel,
    fromToItemType: ScreenState5,
    toFromToItemType: ScreenState5,
    modifier: Modifier = Modifier,
    switcherModifier: Modifier = Modifier,
    onSwitchClick: () -> Unit = {},
    fromClick: () -> Unit = {},
    toClick: () -> Unit = {},
) {
    // The Box centers its children, so the switch lands in the middle of the column, near the gap
    // between the two rows.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FromToItem(
                fromToItemType,
                onClick = fromClick
            )
            Spacer(Modifier.height(4.dp))
            FromToItem(
                toFromToItemType,
                onClick = toClick
            )
        }
        // Coming after the Column in the Box, the switch is drawn above both rows.
        SwitchButton(
            directionSwitcherModel = directionSwitcherModel,
            modifier = switcherModifier,
            onClick = onSwitchClick,
        )
    }
}

@Composable
fun FromToSection(
    model: DirectionSwitcherItem,
    modifier: Modifier = Modifier,
    switcherModifier: Modifier = Modifier,
    onSwitchClick: () -> Unit = {},
    fromClick: () -> Unit = {},
    toClick: () -> Unit = {},
) = with(model) {
    FromToSection(
        directionSwitcherModel = directionSwitcherModel,
        fromToItemType = fromToItemType,
        toFromToItemType = toFromItemType,
        modifier = modifier,
        switcherModifier = switcherModifier,
        onSwitchClick = onSwitchClick,
        fromClick = fromClick,
        toClick = toClick
    )
}
