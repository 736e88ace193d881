/*
 * Loads event deprecation rules from fetched app settings and strips deprecated events from a
 * caller's list. The loader fills two shared companion collections, the names of wholly deprecated
 * events and DeprecatedEvent entries listing params, and the filter reads only the name set. Both
 * paths return early once CrashGuard has a report on record.
 */
package uz.myid.android.sdk

import org.json.JSONArray
import org.json.JSONObject

internal class AppEventFilter private constructor() {
    class DeprecatedEvent(var eventName: String, var deprecatedParams: List<String>)

    /**
     * Locks the single instance, so concurrent loads cannot interleave their writes to the shared
     * collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isReported(this)) {
            return
        }
        try {
            val settings = AppSettingsFetcher.fetch(Config.getAppId(), false)
            if (settings == null) {
                return
            }

            val eventsJsonString = settings.settingsJson
            if (eventsJsonString == null || eventsJsonString.length <= 0) {
                return
            }

            val eventsJson = JSONObject(
                eventsJsonString
            )
            deprecatedEvents.clear()

            // Each key is an event name: {"buy":{"is_deprecated_event":true}} adds buy to the name
            // set, while {"buy":{"deprecated_param":["x"]}} records buy with params [x].
            for (eventName in eventsJson.keys()) {
                val eventJson: JSONObject? = eventsJson.getJSONObject(eventName)
                if (eventJson == null) {
                    continue
                }
                val isDeprecatedEvent = eventJson.optBoolean("is_deprecated_event")
                if (isDeprecatedEvent) {
                    deprecatedEventNames.add(eventName)
                } else {
                    val params: JSONArray? = eventJson.optJSONArray("deprecated_param")
                    val deprecateParams = if (params != null)
                        AppSettings.parseStringList(params)
                    else
                        mutableListOf()
                    deprecatedEvents.add(DeprecatedEvent(eventName, deprecateParams))
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, are reported here; ordinary
            // exceptions end in the empty catch above.
            CrashGuard.report(this, e)
        }
    }

    companion object {
        private var enabled = false

        private val instance = AppEventFilter()

        private val deprecatedEvents = ArrayList<DeprecatedEvent>()

        private val deprecatedEventNames = HashSet<String>()

        @JvmStatic
        fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
            if (CrashGuard.isReported(AppEventFilter::class.java)) {
                return
            }

            try {
                if (!enabled) {
                    return
                }
                // Removing through the iterator edits the caller's list in place without a
                // ConcurrentModificationException.
                val it = events.iterator()
                while (it.hasNext()) {
                    val event = it.next()
                    val eventName = event.eventName
                    if (deprecatedEventNames.contains(eventName)) {
                        it.remove()
                        continue
                    }
                }
            } catch (t: Throwable) {
                CrashGuard.report(AppEventFilter::class.java, t)
            }
        }
    }
}
