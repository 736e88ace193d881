/*
 * Loading placeholder column with 12 dp top padding and 2 dp gaps between full-width 64 dp shimmer
 * boxes.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Four shimmering placeholders shown while the real rows load.
@Composable
public fun PlaceholderRow() {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // List(4) only runs the composable four times; the resulting list of Unit is discarded.
        List(4) {
            ShimmerPlaceholder(Modifier.fillMaxWidth().size(64.dp))
        }
    }
}
