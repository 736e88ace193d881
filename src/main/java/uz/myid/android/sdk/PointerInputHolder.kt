/*
 * Builds a Compose pointer-input modifier once, at construction. Two handlers built from
 * pointerId, scope and a ValueSupplier2 over this holder go into a SuspendPointerInputElement,
 * which is attached to the modifier. Of the lifecycle methods, only start2 has work: it queries
 * the timer status.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.SuspendPointerInputElement

class PointerInputHolder(
    @JvmField val pointerId: Long,
    @JvmField val scope: OtpTimer,
    @JvmField val timeoutMillis: Long
) : CaptureLifecycle {
    /**
     * Starts as UiState3.EMPTY and can be reassigned from outside.
     */
    @JvmField
    var state: UiState3 = UiState3.EMPTY

    @JvmField
    val modifier: Modifier

    init {
        val contentCallback = ValueSupplier2(this)
        val keyboardCallback = HoldRepeater(pointerId, scope, contentCallback)
        val handlerCallback = PointerPressHandler(pointerId, scope, contentCallback)
        val element = PointerInputBlock(
            onKeyboard = handlerCallback,
            onContent = keyboardCallback,
            null
        )


        val ext = PointerEventDefaults.value
        modifier = FieldMissingHelper.attach(
            SuspendPointerInputElement(handlerCallback, keyboardCallback, null, element),
            PairFactory.attachment
        )
    }

    override fun start2() {
        // the callbacks are built but not handed on
        val contentCallback = { state.content }
        val keyboardCallback = { state.error }
        // The timer status result is discarded.
        scope.getTimerStatus()
    }
    override fun pause() {}
    override fun release() {}
}
