/*
 * Exposes a measured width and height, counts per alignment line, an optional callback and a
 * reset.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.AlignmentLine as Key

internal interface CanvasMeasure {
    fun reset()
    val countsByKey: Map<Key, Int>
    val width: Int
    val height: Int
    val callback: ((Any?) -> Unit)?
}
