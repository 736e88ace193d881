/*
 * Draws an avatar inside a box tinted with the given color, with an outline that depends on the
 * chosen variant. Each variant builds a Box from the caller's modifier, paints its background and
 * clips to the same shape, so the icon cannot spill past the painted outline. The icon is then
 * drawn through IconContent.Content with a fresh Modifier and the same Size2.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

sealed class AvatarShape {

    /**
     * Square takes only the width from Size2, and the shape Size2 supplies is used for both the
     * background and the clip.
     */
    data object Square: AvatarShape() {
        @Composable
        override fun draw(
            modifier: Modifier,
            size: Size2,
            color: Color,
            avatar: IconContent,
        ) {
            Box(
                modifier = modifier
                    .j(size.width())
                    .background(
                        color = color,
                        shape =  size.shape(),
                    )
                    .clip(size.shape())
                    ,
                contentAlignment = Alignment.e
            ) {
                avatar.Content(Modifier, size)
            }
        }
    }

    /**
     * Rect passes the width and height separately and uses the default shape from
     * MaterialRoundness rather than one from Size2.
     */
    data object Rect : AvatarShape() {
        @Composable
        override fun draw(
            modifier: Modifier,
            size: Size2,
            color: Color,
            avatar: IconContent,
        ) {
            Box(
                modifier = modifier
                    .n(size.width())
                    .d(size.height())
                    .background(
                        color = color,
                        shape = MaterialRoundness.shapes().defaultShape,
                    )
                    .clip(MaterialRoundness.shapes().defaultShape)
                ,
                contentAlignment = Alignment.e
            ) {
                avatar.Content(Modifier, size)
            }
        }
    }


    @Composable
    abstract fun draw(
        modifier: Modifier,
        size: Size2,
        color: Color,
        avatar: IconContent,
    )
}
