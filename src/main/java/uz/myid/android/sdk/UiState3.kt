/*
 * Immutable pair of layout coordinates and a text layout result, both nullable. EMPTY is the
 * shared instance with neither value set.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

public data class UiState3(
    @JvmField
    public val content: LayoutCoordinates?,
    @JvmField
    public val error: TextLayoutResult?
) {
    public companion object {

        @JvmField
        public val EMPTY: UiState3 = UiState3(content = null, error = null)
    }
}
