/*
 * Applies a LoadingModel's button state to button, calling setState only for the first model or
 * when the state differs from the previous one.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonState

class ButtonStateBinder4(
    val button: Button
) : ValueListener<Any> {
    /**
     * Null until the first model, which forces the first setState; it is overwritten on every
     * model, after the previous value has been read.
     */
    var lastState: ButtonState? = null

    override fun accept2(model: Any) {
        model as LoadingModel
        (lastState).let { previous ->
            (model.buttonState.also { lastState = it }).let { current ->
                if (previous == null || current != previous) {
                    button.setState(current)
                }
            }
        }
    }
}

/** The button state that a loading model shows: loading while it loads, enabled otherwise. */
val LoadingModel.buttonState: ButtonState
    get() = if (state == LoadingModel.State.Loading) ButtonState.Loading(true) else ButtonState.Enabled
