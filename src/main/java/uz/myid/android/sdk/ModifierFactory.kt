/*
 * Declares two ways to derive a new Modifier from a given one, with implementations deciding what
 * each adds.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface ModifierFactory {
    fun withInteraction(
        modifier: Modifier,
        interactionSource: Alignment.Horizontal,
    ): Modifier

    fun withBorder(
        modifier: Modifier,
        borderWidth: Float,
        enabled: Boolean,
    ): Modifier
}
