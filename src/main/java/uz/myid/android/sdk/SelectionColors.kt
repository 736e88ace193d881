/*
 * Holds the Compose colors for text selection handles and the selection background. The class is
 * marked @Immutable, so Compose may treat instances as stable and skip recomposition when an equal
 * instance is passed. For that reason equality and hashing cover both colors.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class SelectionColors(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false
        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false
        return true
    }
    override fun hashCode(): Int {
        // The 31-multiplier combination keeps field order significant, so swapped colors usually
        // hash differently.
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }
    override fun toString(): String {
        return "SelectionColors(selectionHandleColor=$selectionHandleColor, " +
            "selectionBackgroundColor=$selectionBackgroundColor)"
    }
}
