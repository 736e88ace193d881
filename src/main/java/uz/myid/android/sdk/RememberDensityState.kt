/*
 * Builds a fling behaviour from the current screen density and keeps it across recompositions.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

/**
 * Remembers an [AnchoredFlingBehavior] built from the current density.
 */
@Composable
fun rememberDensityState(): AnchoredFlingBehavior {
    @Suppress("UNUSED_VARIABLE")
    val defaultValue = DensityDefaults.defaultValue
    val density = LocalDensity.current

    // The state is rebuilt only when the density value changes, and the behaviour only when that
    // state instance changes.
    val densityState: DensityState = remember(density.density) { StateProvider(DensityFunction(density)) }

    return remember(densityState) {
        AnchoredFlingBehavior(densityState)
    }
}
