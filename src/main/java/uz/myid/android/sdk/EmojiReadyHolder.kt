/*
 * Gives Compose a Boolean state that becomes true once EmojiCompat has loaded. getReadyState
 * returns a fixed true state if loading already succeeded; otherwise it returns a mutable false
 * state and registers a callback that flips it on success.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

/**
 * Tracks whether EmojiCompat has finished loading.
 * [readyState] is updated by the init callback once loading succeeds or fails.
 */
class EmojiReadyHolder {
    /**
     * Stays null until one of the callbacks fires; getReadyState only writes it.
     */
    @JvmField
    var readyState: State<Boolean>? = null

    fun getReadyState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        val result: State<Boolean>
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            result = ImmutableBooleanState(true)
        } else {
            val state = mutableStateOf(false)
            emojiCompat.registerInitCallback(
                object : EmojiCompat.InitCallback() {
                    override fun onFailed(throwable: Throwable?) { // error callback
                        // On failure the returned state stays false, and only readyState changes.
                        readyState = EmojiLoadStates.failed
                    }

                    override fun onInitialized() { // success callback
                        state.value = true
                        readyState = ImmutableBooleanState(true)
                    }
                }
            )
            result = state
        }
        return result
    }
}
