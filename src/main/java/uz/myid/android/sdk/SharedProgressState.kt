package uz.myid.android.sdk

import androidx.compose.runtime.mutableFloatStateOf
import java.util.concurrent.atomic.AtomicReference

/**
 * State shared between callers: the pending call can be swapped atomically across threads, while
 * progress is Compose state that triggers recomposition.
 */
class SharedProgressState {
    val pendingCall = AtomicReference<Li2?>(null)

    val progress = mutableFloatStateOf(0f)
}
