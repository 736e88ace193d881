/*
 * Effects of the microloan add-card flow: a selected card, a card result, an error dialog with an
 * optional message, and exit.
 */
package uz.myid.android.sdk

sealed interface MicroloanEffect {

    class CardSelected(val card: CardWrapper2) : MicroloanEffect

    class CardResult(val result: ScreenAction3) : MicroloanEffect

    data class OpenErrorDialog(val message: String?) : MicroloanEffect

    data object ExitMicroloanAddCardScreen : MicroloanEffect
}
