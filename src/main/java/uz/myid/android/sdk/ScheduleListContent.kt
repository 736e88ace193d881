/*
 * Builds the content lambda for a lazy-list item, which renders the chip at the given position
 * with 8 dp end padding.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The position must be a valid index into entries. The click lambda is remembered per chip id, so
 * it is reused across recompositions until the id changes.
 */
fun scheduleListContent(
    entries: List<BaseChip>,
    onClick: (BaseChip) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { position ->
    val chip = entries[position]
    Chip(
        chip,
        modifier = Modifier.padding(end = 8.dp),
        onClick = remember(chip.id) { { onClick(chip) } }
    )
}
