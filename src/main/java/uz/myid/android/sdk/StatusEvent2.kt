package uz.myid.android.sdk

internal class StatusEvent2(
    eventName: String,
    private val entryPoint: String?,
    jsonToSave: String,
) : AnalyticsEvent2(
    4,
    eventName = eventName,
    screenName = "Status",
) {
    /**
     * Parsed at most once, on first read, so the JSON is only parsed if params are actually
     * filled.
     */
    private val parsedJson: JsonPayload? by lazy(ParseJson(json = jsonToSave))

    override val params = ParamsFiller(this)

    override fun logToStore(store: AnalyticsStore) {
        store.dispatchMessage(screenName = "store", message = "Status")
    }

    // Yields null when the saved JSON can't be parsed
    class ParseJson(private val json: String) : Function0<JsonPayload?> {
        /**
         * Any parse or conversion failure is swallowed and turned into null.
         */
        override fun invoke(): JsonPayload? = runCatching { parseJsonElement(this.json).asPayload() }.getOrNull()
    }

    private class ParamsFiller(
        private val event: StatusEvent2,
    ) : Function1<ParamsContainer, Unit> {
        override fun invoke(params: ParamsContainer) {
            params.setNamedValue(value = params.resolveValue(source = ParamKey.SCREEN_FROM), key = "screen_from")
            params.setNamedValue(value = event.entryPoint, key = "entry_point")
            event.parsedJson.run {
                // When parsing failed the receiver is null, so toString() stores the literal
                // string "null" rather than omitting the key.
                params.setNamedValue(value = this?.get("categoryId").toString(), key = "categoryId")
                params.setNamedValue(value = this?.get("merchantId").toString(), key = "merchantId")
                params.setNamedValue(value = this?.get("recipientId").toString(), key = "recipientId")
            }
        }
    }
}
