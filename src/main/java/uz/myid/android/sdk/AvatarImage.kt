/*
 * Wraps an IconValue as IconContent that draws itself as a Compose Icon, and compares by value
 * over the image and its content description.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class AvatarImage(
    val image: IconValue,
    private val contentDescription: String?,
) : IconContent {

    @Composable
    override fun render(
        modifier: Modifier,
        size: Size2,
    ) {
        Icon(
            painter = image.painter(),
            contentDescription = contentDescription,
            modifier = modifier.then(androidx.compose.foundation.layout.h.c),
        )
    }

    /**
     * Hashes only the image, which still agrees with equals because any two equal instances share
     * the same image.
     */
    override fun hashCode(): Int {
        return image.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Requires other to be exactly an AvatarImage, so null or any other type is unequal.
            other?.javaClass != AvatarImage::class.java -> false
            else -> {
                val content = other as AvatarImage
                image == content.image && contentDescription == content.contentDescription
            }
        }
    }

    override fun toString(): String {
        return "AvatarImage(icon=$image ,contentDescription=$contentDescription)"
    }
}
