package uz.myid.android.sdk

import android.app.Activity
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs block while the owner is at least STARTED, restarting it each time the owner starts again. */
fun LifecycleOwner.launchOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

/** Registers a single-permission request whose callback gets whether it was granted. */
fun ComponentActivity.registerPermissionRequest(callback: (Boolean) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(ActivityResultContracts.RequestPermission(), callback)

/** Applies the configured screen orientation, as the face and document screens do after setContentView. */
fun Activity.setupScreen() {
    requestedOrientation = MyIdSettings.getScreenOrientationValue()
}

/** Keeps the screen on while the camera records the identification. */
fun Activity.setupWindow() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
