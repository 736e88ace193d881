/*
 * Microloan analytics event named by event.value, tagged "Microloan" and "Credit", with an
 * optional value map.
 */
package uz.myid.android.sdk

class MicroloanEvent constructor(event: MicroloanEvent5, value: Map<String?, Any?>? = null) :
    AnalyticsEvent8(event.value, "Microloan", "Credit", null, null, value)
