/*
 * Groups logged events into per-key EventsState objects held in stateMap. handleEvents reads a
 * persisted batch and appends each key's events to that key's state. States are created on demand
 * through getOrCreateState, and the other methods read states, keys and the total count. Every
 * method synchronizes on the registry, so the nested call from handleEvents re-enters the same
 * lock.
 */
package uz.myid.android.sdk

class StateMapRegistry {

    val stateMap = HashMap<AppKey, EventsState>()

    /**
     * A batch that is already reported is never read, so entries stays null and the batch is skipped.
     */
    @Synchronized
    fun handleEvents(batch: PersistedEventBatch) {
        var entries: Set<Map.Entry<AppKey, List<LoggedEvent>>>? = null
        if (!CrashReporter.isReported(batch)) {
            try {
                entries = batch.events.entries
            } catch (e: Throwable) {
                CrashReporter.report(batch, e)
            }
        }
        // A failure reading events leaves entries null, in which case the batch is skipped.
        for ((key, value) in entries ?: return) {
            // Keys whose state cannot be created are skipped together with their events.
            val state = getOrCreateState(key)
            if (state != null) {
                for (event in value) {
                    state.addEvent(event)
                }
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AppKey): EventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (state in stateMap.values) {
            // Sums the events across all states, so an empty map gives 0.
            count += state.eventCount()
        }
        return count
    }

    @Synchronized
    fun getOrCreateState(key: AppKey): EventsState? {
        var state = stateMap[key]
        if (state == null) {
            val context = Config.getApplicationContext()
            val appId = DeviceIdentifiers.fromContext(context)
            // Without an app id from the context no state is built, so the method returns null and
            // stores nothing.
            if (appId != null) {
                state = EventsState(appId, ErrorReporter.getAnonymousDeviceId(context))
            }
        }
        if (state == null) return null
        // An existing state is put back under its own key, which leaves the map unchanged.
        stateMap[key] = state
        return state
    }

    @Synchronized
    fun getAccessTokenAppIdPairs(): Set<AppKey> {
        return stateMap.keys
    }
}
