package uz.myid.android.sdk

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** A row of tabs, one for each item; a click on an enabled tab calls [onClick] with its index. */
@Composable
fun DefaultTabs(
    items: TabSwitchList<out ListItem3>,
    selectedItemIndex: Int,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    TabRow(selectedTabIndex = selectedItemIndex, modifier = modifier) {
        items.list.forEachIndexed { index, item ->
            Tab(
                selected = index == selectedItemIndex,
                onClick = { onClick(index) },
                enabled = item.enabled,
                text = { Text(stringResource(item.text.resId, *item.text.formatArgs)) },
            )
        }
    }
}
