/*
 * Builds a composable modifier extension that animates an Offset toward whatever colorProvider
 * currently returns and hands modifierFactory a reader of the animated value.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

fun animatedBorderFactory(
    colorProvider: () -> Offset,
    modifierFactory: (animatedColorProvider: () -> Offset) -> Modifier
): @Composable Modifier.() -> Modifier = {
    val targetOffset = remember { derivedStateOf(colorProvider) }
    val animatable = remember {
        Animatable(
            targetOffset.value,
            OffsetAnimationDefaults.vectorConverter,
            OffsetAnimationDefaults.visibilityThreshold
        )
    }

    LaunchedEffect(Unit) {
        // Follows the target offset whenever it changes
        snapshotFlow { targetOffset.value }.collect { target ->
            launch { animatable.animateTo(target) }
        }
    }
    val animatedState = animatable.internalState
    modifierFactory { animatedState.value }
}
