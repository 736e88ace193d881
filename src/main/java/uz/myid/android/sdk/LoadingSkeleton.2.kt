/*
 * Draws a vertically scrolling shimmer placeholder inside 16 dp side padding: one full-width 72 dp
 * block, then three full-width 64 dp rows.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Placeholder layout: one tall block followed by three list rows
 */
@Composable
fun LoadingSkeleton() {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .fillMaxSize()
    ) {
        // The 24 dp vertical padding is applied outside the 72 dp height, so the block takes 120
        // dp of space in all.
        ShimmerPlaceholder(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .height(72.dp)
        )
        // List(3) serves only to emit the placeholder three times. Each row reserves 66 dp: 64 dp
        // of height plus a 2 dp bottom gap.
        List(3) {
            ShimmerPlaceholder(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 2.dp)
                    .height(64.dp)
            )
        }
    }
}
