/*
 * Holds two shared composable lambdas: one calls IndicatorDefaults.draw() and the other renders
 * nothing.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

internal object ComposableLambdaHolder2 {
    val primaryComposable: @Composable () -> Unit = {
        IndicatorDefaults.draw()
    }
    val secondaryComposable: @Composable () -> Unit = {
    }
}
