/*
 * Draws a loading skeleton of one 72 dp full-width bar followed by four label-and-field pairs,
 * spaced 16 dp apart inside 16 dp padding, with every placeholder sharing the single shimmer
 * effect set on the outer column.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Skeleton placeholders shown while the content is loading
 */
@Composable
fun LoadingDots(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .shimmerEffect(rememberShimmerEffect())
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ShimmerPlaceholder(Modifier.fillMaxWidth().height(72.dp))
        // List(4) only repeats the block four times; the list it builds is not used.
        List(4) {
            Column {
                // Each pair is a 74 by 14 dp label bar above a full-width 48 dp field, 8 dp lower.
                ShimmerPlaceholder(Modifier.size(74.dp, 14.dp))
                ShimmerPlaceholder(
                    Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                )
            }
        }
    }
}
