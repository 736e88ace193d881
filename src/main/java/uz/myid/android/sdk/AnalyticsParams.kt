package uz.myid.android.sdk

/** The parameters an analytics event writes, under the names its versions give them. */
typealias AnalyticsParams = MessageSink

typealias EventParams = MessageSink

typealias ScreenSource = EventParam

typealias MessageBuilder = (MessageSink) -> Unit

/** Names other versions' events give [MessageSink.setNamedValue]: the value first, then its key. */
fun MessageSink.put(value: Any?, name: String) = setNamedValue(value, name)

operator fun MessageSink.set(value: Any?, name: String) = setNamedValue(value, name)
