package uz.gallenex.uikit.view.button

/**
 * loading is what shows the spinner; the subclass alone decides enabled state and alpha.
 */
abstract class ButtonState(val loading: Boolean) {
    class Idle(loading: Boolean): ButtonState(loading) {
        companion object {
            val Default = Idle(false)
        }
    }

    class Loading(loading: Boolean): ButtonState(loading)

    /** Not clickable; [isLoading] shows the progress while the form waits for an answer. */
    class Disabled(val isLoading: Boolean): ButtonState(isLoading)

    /** Clickable. */
    object Enabled: ButtonState(false)
}
