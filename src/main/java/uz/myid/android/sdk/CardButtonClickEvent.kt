/*
 * Defines the analytics event for a button tap on the cards screen; its params filler writes the
 * tapped button into the outgoing message when invoked.
 */
package uz.myid.android.sdk

class CardButtonClickEvent(button: String) : AnalyticsEvent2(
    4,
    "cards_card_button_click",
    "Cards"
) {
    override val params = ButtonParamFiller(button)
    class ButtonParamFiller(private val button: String) : (MessageSink) -> Unit {
        override operator fun invoke(params: MessageSink) {
            // The button name becomes the key and the literal "button" the value.
            params[button] = "button"
        }
    }
}
