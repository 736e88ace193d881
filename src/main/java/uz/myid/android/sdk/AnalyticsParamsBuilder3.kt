/*
 * Fills a MessageSink with four named values for a phone-book click: a screen-origin value
 * resolved from ScreenSource.SCREEN_FROM, then the event's eventId under category_id and its
 * optionalValue and optionalParam as the parent and plain recipient ids.
 */
package uz.myid.android.sdk

internal class AnalyticsParamsBuilder3(private val params: MerchantPhoneBookClickEvent) :
    (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        with(sink) {
            setNamedValue(
                value = resolveValue(ScreenSource.SCREEN_FROM),
                key = "screen_from",
            )
            setNamedValue(
                value = params.eventId,
                key = "category_id",
            )
            setNamedValue(
                value = params.optionalValue,
                key = "parent_recipient_id",
            )
            setNamedValue(
                value = params.optionalParam,
                key = "recipient_id",
            )
        }
    }
}
