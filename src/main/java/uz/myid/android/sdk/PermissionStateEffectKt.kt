/*
 * Checks camera permission again each time the current lifecycle reaches a given event, ON_RESUME
 * by default. This lets a change made outside the app show up on return. One observer is
 * remembered per permission handler. It stays attached to the current lifecycle for as long as
 * this call remains in composition.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver as LifecycleObserver

@Composable
internal fun ObservePermissionLifecycle(
    permissionState: CameraPermissionHandler,
    lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
) {
    // Keyed on permissionState only. A different lifecycleEvent argument therefore reaches an
    // existing observer only after the handler itself changes.
    val observer = remember(permissionState) {
        object : LifecycleObserver {
            override fun onStateChanged(
                owner: LifecycleOwner,
                event: Lifecycle.Event
            ) {
                if (event == lifecycleEvent) {
                    val handler = permissionState
                    // A Granted state is left as it is; any other state is replaced by the result
                    // of a fresh check.
                    if (handler.permissionState.value != RationaleState.Granted) {
                        handler.permissionState.value = handler.checkCameraPermission()
                    }
                }
            }
        }
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle and observer. A new owner or handler removes the old observer before the
    // new one is added, so no observer stays registered twice.
    DisposableEffect(lifecycle, observer) {
        lifecycle.addObserver(observer = observer)
        onDispose { lifecycle.removeObserver(observer = observer) }
    }
}
