/*
 * Builds a lazy-list item lambda that shows the item at the given index as an 80 dp action button
 * whose tap passes that item to itemContent.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private fun InstallmentCardItemContent(
	items: List<BaseItem>,
	itemContent: (BaseItem) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
	val item = items[index]
	ActionButton(
		modifier = Modifier
			.padding(end = 8.dp)
			.size(size = 80.dp),
		item = item,
		onClick = {
			itemContent(item)
		}
	)
}
