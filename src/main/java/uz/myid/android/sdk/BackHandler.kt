package uz.myid.android.sdk

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Composable that adds a back-press callback for the given [onBack].
 *
 * @param enabled enable or disable this handler
 * @param onBack action performed on back-press
 */
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // Safely update the current `onBack` lambda when a new one is provided
    val currentOnBack by rememberUpdatedState(onBack)

    // Remember in Composition a back callback that calls the `onBack` lambda
    val backCallback = remember {
        // Created once per composition slot, so the same callback instance is added and removed
        // across recompositions.
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                // Reads the latest onBack through the updated state, so a new lambda takes effect
                // without re-registering.
                currentOnBack()
            }
        }
    }

    // On every successful composition, update the callback with the `enabled` value
    SideEffect {
        // Runs after each successful recomposition, keeping the enabled flag in step with the
        // parameter.
        backCallback.isEnabled = enabled
    }

    // Throws IllegalStateException when no dispatcher owner is provided in the composition.
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current

    // If `lifecycleOwner` or `backDispatcher` changes, dispose and reset the effect
    DisposableEffect(lifecycleOwner, backDispatcher) {
        // Tied to the lifecycle owner, so the dispatcher skips the callback while the owner is not
        // started.
        backDispatcher.addCallback(lifecycleOwner, backCallback)

        // When the effect leaves the Composition, remove the callback
        onDispose {
            // Without this removal, a disposed composable would keep handling back presses.
            backCallback.remove()
        }
    }
}
