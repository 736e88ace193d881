/*
 * A sealed set of icon sources drawn at a given modifier and size. The image variant delegates to
 * an AvatarImage and the resource variant to an AvatarIcon.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed interface IconContent {

    /**
     * Lets callers draw any icon the same way without checking which variant it is.
     */
    @Composable
    fun render(
        modifier: Modifier,
        size: Size2
    )

    class ImageIconContent(image: IconValue) : IconContent {

        // Built once when the object is made and reused on every recomposition.
        private val painter = AvatarImage(image, null)

        @Composable
        override fun render(
            modifier: Modifier,
            size: Size2
        ) {
            painter.render(
                modifier = modifier,
                size = size
            )
        }
    }

    class ResourceIconContent(icon: IconValue) : IconContent {

        private val painter = AvatarIcon(icon)

        @Composable
        override fun render(
            modifier: Modifier,
            size: Size2
        ) {
            painter.render(
                modifier = modifier,
                size = size
            )
        }
    }
}
