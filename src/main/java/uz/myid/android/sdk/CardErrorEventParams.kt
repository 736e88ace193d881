package uz.myid.android.sdk

class CardErrorEventParams(
    private val card: String,
    private val error: String,
    private val screenFrom: String
) : Function1<MessageSink, Unit> {
    override fun invoke(params: MessageSink) {
        with(params) {
            card set "card"
            error set "error"
            screenFrom set "screen_from"
            // screen_from is set twice with the same value. The second write repeats the first.
            screenFrom set "screen_from"
        }
    }
}
