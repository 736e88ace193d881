package uz.myid.android.sdk

/**
 * Actions the microloan add-card screen can emit.
 */
internal sealed interface MicroloanAddCardAction : ScreenAction3 {
    data object ExitMicroloanAddCardScreen : MicroloanAddCardAction

    class ShowStatusAction(val result: CardWrapper2) : MicroloanAddCardAction
    class ShowResultAction(val result: CardStatusResult) : MicroloanAddCardAction
    data class OpenErrorDialog(val message: String?) : MicroloanAddCardAction

}
