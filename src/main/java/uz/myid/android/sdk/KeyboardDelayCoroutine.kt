package uz.myid.android.sdk

import kotlinx.coroutines.delay

/**
 * Waits 300 ms, then asks the executor to show the keyboard.
 */
private suspend fun KeyboardExecutor.keyboardDelayCoroutine() {
    delay(300L)
    handleIntent(MerchantSearchMessage.ShowKeyboard)
}
