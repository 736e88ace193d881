package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Base of a view model that takes intents [I] and keeps a screen state [S] and a flag state [B]. */
abstract class MviViewModel<S : Any, B : Any, I : Any> : ViewModel() {
    private val _screenState = MutableStateFlow<S?>(null)

    private val _booleanState = MutableStateFlow<B?>(null)

    abstract fun handleIntent(intent: I)

    protected fun updateScreenState(state: S) {
        _screenState.value = state
    }

    protected fun updateBooleanState(state: B) {
        _booleanState.value = state
    }
}

/** The screen state of [NavIntentHandler]. */
sealed interface NavScreenState {
    class Idle : NavScreenState
}

/** What the screen of [NavIntentHandler] asks: set the flag, or reset the screen. */
sealed interface NavIntent {
    class Toggle(val value: Boolean) : NavIntent

    data object Reset : NavIntent
}
