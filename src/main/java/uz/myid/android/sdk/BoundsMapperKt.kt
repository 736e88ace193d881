/*
 * Converts a Compose IntRect into InsetsValues, keeping the edges in left, top, right, bottom
 * order.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.IntRect

fun IntRect.toRect(): InsetsValues {
    return InsetsValues(left, top, right, bottom)
}
