/*
 * Lists the actions the microloan add-card screen can send: exit, show a card status or result, or
 * open an error dialog with an optional message.
 */
package uz.myid.android.sdk

sealed interface MicroloanAddCardAction : ScreenAction3 {
    data object ExitMicroloanAddCardAction : MicroloanAddCardAction

    class ShowStatusAction(val result: CardWrapper2) : MicroloanAddCardAction
    class ShowResultAction(val result: CardStatusResult) : MicroloanAddCardAction
    data class OpenErrorDialogAction(val message: String?) : MicroloanAddCardAction

}
