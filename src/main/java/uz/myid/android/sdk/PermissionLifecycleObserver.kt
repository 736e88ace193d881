package uz.myid.android.sdk

import androidx.compose.runtime.State

class PermissionLifecycleObserver(
    private val state: State<CameraScreenState>,
    private val cameraPermissionState: PermissionRequestState
) : LifecycleEventListener {

    override fun onStateChanged(source: LifecycleSource, event: ScreenLifecycle.Event) {
        // Ask for the camera permission again whenever the screen starts in its initial stage
        if (event == ScreenLifecycle.Event.ON_START && state.value.stage == 0) {
            cameraPermissionState.requestPermission()
        }
    }
}
