/*
 * Draws a scrolling loading placeholder of shimmer bars: a full-width 72 dp header, then three
 * groups, each with a short label bar above a 48 dp field bar, spaced 16 dp apart.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoadingSkeleton() {
    // Scroll is applied before padding, so the 16 dp padding scrolls along with the content.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
        )

        // List items skeleton
        List(3) {
            // Runs once for each of the three List entries, so three label-and-field groups are
            // drawn in order.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShimmerPlaceholder(
                    modifier = Modifier
                        .size(width = 74.dp, height = 14.dp)
                )
                // The inner column has no spacing, so this top padding keeps the field 8 dp below
                // its label.
                ShimmerPlaceholder(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                )
            }
        }
    }
}
