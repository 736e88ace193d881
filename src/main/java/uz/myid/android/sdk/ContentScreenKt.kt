/*
 * Lays out a double-column cell as a full-width row of two status texts, with the start column on
 * the left and the end column on the right.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun ContentScreen(
    model: TableCell.DoubleColumnCell,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight 1f on both cells splits the row width equally between them.
        StatusTextView(item = StatusTextItem.from(model.startColumn), modifier = Modifier.weight(1f))
        StatusTextView(item = StatusTextItem.from(model.endColumn), modifier = Modifier.weight(1f))
    }
}
