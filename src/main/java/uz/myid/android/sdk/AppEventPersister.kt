/*
 * Merges new event batches into the events kept by EventDiskStore. Each method reads the stored
 * set with readAndClear, adds the events under their key, and writes the merged set back with
 * save. Both methods are @Synchronized on the same object, so their read–merge–save cycles cannot
 * interleave.
 */
package uz.myid.android.sdk

internal object AppEventPersister {

    @JvmField
    val sessionVersion = 0

    @JvmStatic
    @Synchronized
    fun persistEvent(accessTokenAppIdPair: AppKey, appEvents: EventBatch) {
        // Once CrashGuard reports this class, both methods return without doing any work. Any
        // Throwable is handed to CrashGuard.report instead of propagating to the caller.
        if (CrashGuard.isReported(AppEventPersister::class.java)) {
            return
        }
        try {
            AppEventChecks.level
            val input = EventDiskStore.readAndClear()
            input.addEvents(accessTokenAppIdPair, appEvents.eventsToPersist())
            EventDiskStore.save(input)
        } catch (th: Throwable) {
            CrashGuard.report(AppEventPersister::class.java, th)
        }
    }

    @JvmStatic
    @Synchronized
    fun persistEvents(eventsToPersist: StateMapRegistry) {
        if (CrashGuard.isReported(AppEventPersister::class.java)) {
            return
        }
        try {
            AppEventChecks.level
            val eventsWithTokens = EventDiskStore.readAndClear()
            for (accessTokenAppId in eventsToPersist.accessTokenAppIdPairs) {
                // A key listed without a state throws here, so the save below is skipped and the
                // failure is reported.
                val appEvents = eventsToPersist.getState(accessTokenAppId) ?: throw IllegalStateException("Required value was null.".toString())
                eventsWithTokens.addEvents(accessTokenAppId, appEvents.eventsToPersist())
            }
            EventDiskStore.save(eventsWithTokens)
        } catch (th: Throwable) {
            CrashGuard.report(AppEventPersister::class.java, th)
        }
    }
}
