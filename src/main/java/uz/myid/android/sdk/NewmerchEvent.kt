package uz.myid.android.sdk

/**
 * An analytics event of the Newmerch flow: its name, tags and flow, and whether the screen it came from is logged.
 */
data class NewmerchEvent(
    val eventName: String,
    val tags: Map<String?, Any?>?,
    val flow: String,
    val logScreenFrom: Boolean,
)
