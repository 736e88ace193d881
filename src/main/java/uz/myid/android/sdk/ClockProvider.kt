/*
 * Measurable that can report intrinsic sizes and also be measured with constraints packed into a
 * raw Long, giving a Placeable.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Placeable

interface ClockProvider : IntrinsicMeasurable {

    fun measure(constraints: Long): Placeable
}
