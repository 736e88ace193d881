/*
 * Draws a scrollable shimmer skeleton: a 72dp full-width header block followed by four
 * label-and-field placeholder pairs, spaced 16dp apart inside 16dp padding.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SkeletonLoader() {
    // Scroll is applied before padding, so the padding scrolls along with the placeholders.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ShimmerPlaceholder(
            modifier = Modifier.fillMaxWidth().height(72.dp),
        )
        // Each pair mimics a form field: a 74 by 14dp label bar over a full-width 48dp box set 8dp
        // below it.
        repeat(4) {
            Column(verticalArrangement = Arrangement.Top) {
                ShimmerPlaceholder(
                    modifier = Modifier.size(74.dp, 14.dp),
                )
                ShimmerPlaceholder(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth().height(48.dp),
                )
            }
        }
    }
}
