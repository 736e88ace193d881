package uz.myid.android.sdk

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One shimmer block of a loading list item. */
@Composable
fun ShimmerBlock(modifier: Modifier = Modifier) {
    ShimmerPlaceholder(modifier)
}

/** The label line of a loading list item. */
@Composable
fun ShimmerLabel(text: String) {
    Text(text)
}

/** The gap between two loading list items. */
@Composable
fun ItemSpacer() {
    Spacer(Modifier.height(8.dp))
}
