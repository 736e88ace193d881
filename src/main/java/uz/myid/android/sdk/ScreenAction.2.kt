package uz.myid.android.sdk

internal sealed interface ScreenAction {
    class ValueAction(val value: String) : ScreenAction

    class TextAction(val value: String) : ScreenAction

    /**
     * DismissAction and ConfirmAction carry no data, so one shared instance of each is enough.
     */
    object DismissAction : ScreenAction

    object ConfirmAction : ScreenAction
}
