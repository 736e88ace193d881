/*
 * Holds a Compose progress value starting at 0 and an atomic slot for a pending Job.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.mutableFloatStateOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

class SharedProgressState {
    val pendingCall = AtomicReference<Job?>(null)

    val progress = mutableFloatStateOf(0f)
}
