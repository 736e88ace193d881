/*
 * Pushes a SkiPassCardState's buttonState to the button, and skips setState when the state equals
 * the previous one.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.button.ButtonState

class ButtonStateBinder(private val button: Button) : ValueListener<Any> {

    private var lastState: ButtonState? = null

    override fun accept2(model: Any) {
        val model = model as SkiPassCardState
        val newState = model.buttonState
        val old = lastState
        lastState = newState

        // The first call always applies, since lastState starts as null.
        if (old == null || newState != old) {
            button.setState(newState)
        }
    }
}
