package uz.myid.android.sdk

/**
 * Each captured map value is applied to the sink as a "named value" whose name is
 * the corresponding map key.
 */
class MapAttributesApplier(
    val attributes: Map<String, Any?>?
) : (MessageSink) -> Unit {

    override fun invoke(sink: MessageSink) {
        // A null map applies nothing. Note that setNamedValue takes the value first and the key
        // second.
        attributes?.forEach { (key, value) ->
            sink.setNamedValue(value, key)
        }
    }
}
