/*
 * Callback contract for lifecycle events (start, stop, reset, finish), messages, transitions
 * between text field holders, and render and layout passes, which receive the holder together with
 * render options or a text layout result.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextLayoutResult

@SerialConstructor
interface NavigationListener2 {
    fun onStart()
    fun onMessage(message: ClampRect)
    fun onStop()
    fun onReset()
    /**
     * from may be null, while to is always given.
     */
    fun onTransition(from: TextFieldValueHolder?, to: TextFieldValueHolder)
    fun onFinish()
    fun onRender(
        textField: TextFieldValueHolder,
        params: RenderParams,
        callback: ListResultCallback,
        config: RenderOptions.Config,
    )

    fun onLayout(
        textField: TextFieldValueHolder,
        offsetMapper: OffsetMapper,
        cardSelection: TextLayoutResult,
        vectorListener: VectorUpdateListener,
        start: ClampRect,
        end: ClampRect,
    )
}
