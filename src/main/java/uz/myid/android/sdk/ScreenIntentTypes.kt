package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Types that the screens, view models and handlers of this folder name and no file holds, written
 * from their uses.
 */

/** A view model that takes a screen's intents [I] and sends one-time labels [L] to the screen. */
abstract class BaseViewModel2<I : Any, L : Any> : ViewModel() {
    private val labelChannel = Channel<L>(Channel.BUFFERED)

    /** The labels sent by [emit], each received once, in order. */
    val labels: Flow<L> = labelChannel.receiveAsFlow()

    /** Handles one intent of the screen ([IntentDispatcher]). */
    abstract fun handleIntent(intent: I)

    /** Sends a label to the screen ([IntentDispatcher]). */
    protected fun emit(label: L) {
        labelChannel.trySend(label)
    }
}

/** What the microloan receive screen asks its host ([render] in `IntentButton.kt`). */
sealed interface MicroloanReceiveIntent {
    /** Closes the screen. */
    data object Close : MicroloanReceiveIntent
}
