/*
 * Draws an icon value as a decorative image with no content description, sized to the given size's
 * dimension.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class AvatarIcon(val icon: IconValue) : IconContent {
    @Composable override fun render(modifier: Modifier, size: Size) {
        Image(
            painter = icon.painter(),
            contentDescription = null,
            modifier = modifier.size(size.dimension),
        )
    }
}
