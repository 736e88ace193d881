/*
 * A single-method interface that builds a Compose Outline from an id, layout direction and
 * density.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

fun interface Factory {
    fun create(id: Long, layoutDirection: LayoutDirection, density: Density): Outline
}
