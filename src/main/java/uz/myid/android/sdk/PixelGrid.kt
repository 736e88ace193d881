/*
 * Draws a small placeholder image made of random colour blocks. A bitmap the size of the given
 * IconSize is split into 4x4 pixel blocks, and each block is painted one colour picked at random
 * from five theme colours. The result is shown as a clipped Image. Nothing is remembered, so each
 * run of the function builds a new bitmap with a new pattern.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlin.random.Random

@Composable
internal fun PixelGrid(
    modifier: Modifier = Modifier,
    size: IconSize = IconSize.Medium,
) {
    // The palette is read from the current MaterialTheme, so it follows the active colour scheme.
    val colors = listOf(
        MaterialTheme.colorScheme.primary,
        MaterialTheme.colorScheme.secondary,
        MaterialTheme.colorScheme.tertiary,
        MaterialTheme.colorScheme.surface,
        MaterialTheme.colorScheme.background
    )

    // Fill the bitmap with 4x4 blocks, each in a randomly picked palette colour
    val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
    for (x in 0 until size.width step 4) {
        for (y in 0 until size.height step 4) {
            val color = colors[Random.nextInt(colors.size)]
            val argb: Int = color.toArgb()
            for (i in 0 until 4) {
                for (j in 0 until 4) {
                    // This check keeps edge blocks inside the bitmap when a side is not a multiple
                    // of 4; with a width of 10, the block at x = 8 paints only columns 8 and 9.
                    if (x + i < bitmap.width && y + j < bitmap.height) {
                        bitmap.setPixel(x + i, y + j, argb)
                    }
                }
            }
        }
    }
    Box(modifier = modifier) {
        Image(
            painter = BitmapPainter(bitmap.asImageBitmap()),
            contentDescription = "",
            modifier = Modifier
                .width(size.width.dp)
                .height(size.height.dp)
                .clip(MaterialTheme.shapes.small),
            contentScale = ContentScale.Crop,
        )
    }
}
