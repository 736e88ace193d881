/*
 * Holds the settings of an animated size change (animation spec, alignment, size transform and
 * clipping flag) as a data class whose generated equality compares all four.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

data class ChangeSizeModifier(
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val alignment: Alignment,
    val size: Function1<IntSize, IntSize>,
    val clip: Boolean
) {
    /**
     * Mixes the same four properties with the usual 31 multiplier, so objects that are equal
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + clip.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
    }
}
