/*
 * Describes the payscreen confirm-click analytics event, whose params write the card and
 * screen_from values into the message sink when invoked.
 */
package uz.myid.android.sdk

internal class PayscreenConfirmClickEvent(screenFrom: String?, card: String?) :
    AnalyticsEvent2(4, "transfer_payscreen_confirm_click", "Payscreen") {

    private val onConfirm: MessageSink.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(screenFrom, "screen_from")
    }


    override val params: Function1<MessageSink, Unit> get() = onConfirm
}
