/*
 * Writes a card error's card, error and source screen into a MessageSink under fixed keys when it
 * is invoked as a function.
 */
package uz.myid.android.sdk

class CardErrorEventParams(
    private val card: String?,
    private val error: String?,
    private val screenFrom: String?
) : Function1<MessageSink, Unit> {
    override fun invoke(params: MessageSink) {
        with(params) {
            setNamedValue(card, "card")
            setNamedValue(error, "error")
            setNamedValue(screenFrom, "screen_from")
            setNamedValue(screenFrom, "screen_from")
        }
    }
}
