/*
 * Analytics event for the Status screen that carries a saved JSON string and turns three of its
 * fields into event parameters. The JSON is parsed lazily, the first time ParamsFiller reads
 * parsedJson. Tracking dispatches Status to the store.
 */
package uz.myid.android.sdk

import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal class StatusEvent2(
    eventName: String,
    private val entryPoint: String?,
    jsonToSave: String,
) : AnalyticsEvent2(
    4,
    name = eventName,
    screenName = "Status",
) {
    /**
     * Parsed at most once; malformed JSON, or JSON that is not an object, leaves this null.
     */
    private val parsedJson: JsonObject? by lazy(ParseJson(json = jsonToSave))

    override val params: (MessageSink) -> Unit = ParamsFiller(this)

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "Status")
    }

    // Yields null when the saved JSON can't be parsed
    class ParseJson(private val json: String) : Function0<JsonObject?> {
        override fun invoke(): JsonObject? = runCatching { JsonParser.parseString(this.json).asJsonObject }.getOrNull()
    }

    private class ParamsFiller(
        private val event: StatusEvent2,
    ) : Function1<MessageSink, Unit> {
        override fun invoke(params: MessageSink) {
            params.setNamedValue(params.resolveValue(EventParam.SCREEN_FROM), "screen_from")
            params.setNamedValue(event.entryPoint, "entry_point")
            event.parsedJson.run {
                // toString on a missing element or null JSON yields the text "null", so each key
                // is still set. A string field keeps its JSON quotes, e.g. "42" in quotes, because
                // the element is serialized.
                params.setNamedValue(this?.get("categoryId").toString(), "categoryId")
                params.setNamedValue(this?.get("merchantId").toString(), "merchantId")
                params.setNamedValue(this?.get("recipientId").toString(), "recipientId")
            }
        }
    }
}
