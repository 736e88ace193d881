package uz.myid.android.sdk

/*
 * Names that other versions' analytics events give the parameter sink and its calls: the block
 * that writes an event's parameters, and writing or reading one value.
 */

/** The sink an event writes its parameters into. */
typealias ParametersBuilder = MessageSink

/** The sink an event writes its parameters into, as the order card screen's events name it. */
typealias AnalyticsMessage = MessageSink

/** The sink a failure is recorded into, with the screen it happened on. */
typealias RecordContext = MessageSink

/** The block that writes an event's parameters ([AnalyticsEvent2.params]). */
typealias AnalyticsEventParams = MessageSink.() -> Unit

/** Writes [value] under [name]. */
fun MessageSink.putParam(value: Any?, name: String) = setNamedValue(value, name)

/** The value that the store keeps under [key]. */
fun MessageSink.storedParam(key: EventParam): Any? = resolveValue(key)
