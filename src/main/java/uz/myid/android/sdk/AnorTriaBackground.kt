/*
 * Supplies a singleton background brush that is a four-color gradient built from color resources.
 * Its equality, hash and string form are fixed values, so every reference to it compares equal and
 * hashes the same.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R

object AnorTriaBackground : InstallmentBrush {

    @Composable
    override fun createBackgroundBrush(): GradientBrush {
        // List order sets the gradient stop order, so anor_trie_1 sits at the start point and
        // anor_trie_4 at the end point.
        val colors = listOf(
            Color2(ColorResolver2.resolveColor(R.color.anor_trie_1)),
            Color2(ColorResolver2.resolveColor(R.color.anor_trie_2)),
            Color2(ColorResolver2.resolveColor(R.color.anor_trie_3)),
            Color2(ColorResolver2.resolveColor(R.color.anor_trie_4)),
        )
        // Starts at the origin (0L) and ends at a packed (+Inf, +Inf) point
        return GradientBrush(colors, 0L, 9187343241974906880L, 0)
    }

    /**
     * Any reference of this object type counts as equal, which matches the constant hash code
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnorTriaBackground) return false
        return true
    }

    override fun hashCode(): Int = -2139662945

    override fun toString(): String = "AnorTriaBg"
}
