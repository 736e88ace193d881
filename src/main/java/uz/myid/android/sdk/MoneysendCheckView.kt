package uz.myid.android.sdk

/**
 * Analytics event for the money-send check screen, built with a fixed code and names.
 */
class MoneysendCheckView : AnalyticsEvent2 {
    constructor() : super(
        4,
        "moneysend_check_view",
        "Moneysend check",
    )
    
	/**
	 * Returns a builder that tags the event as a priority conversion.
	 */
	override val params get() = paramsBuilder
    
	override fun track(store: AnalyticsStore) {
        // Tracking sends a fixed store message and does not read params.
        store.dispatchMessage("store", "moneysend_check")
    }
    
	val paramsBuilder: MessageSink.() -> Unit = {
        setNamedValue("conversion_event", "priority")
    }
}
