/*
 * Maps a layout's clamp rectangle through readPacked. Each of the two corners is mapped
 * separately, and the results are rebuilt into a ClampRect.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates

object RectReader {
    fun readRect(gate: LayoutCoordinates): ClampRect {
        val rr = gate.readClampRect()
        // Maps the top-left and bottom-right corners separately
        val minM = gate.readPacked(Offset(rr.minX, rr.minY))
        val maxM = gate.readPacked(Offset(rr.maxX, rr.maxY))
        return ClampRect(minM.x, minM.y, maxM.x, maxM.y)
    }
}
