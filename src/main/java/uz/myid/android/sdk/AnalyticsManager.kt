package uz.myid.android.sdk

import timber.log.Timber

/**
 * The app's analytics entry point: screens, stores and repositories hand it their events, and it
 * keeps the id of the signed-in user that the events belong to. The analytics services behind it
 * are stand-ins here, so each event goes to the debug log.
 */
class AnalyticsManager {

    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }

    private val store = AnalyticsStore()

    fun track(event: Any) {
        val params = (event as? AnalyticsEvent2)?.collect(store)
        Timber.d("analytics event %s %s (user %s)", event, params, userId)
    }

    fun sendEvent(event: Any) = track(event)

    fun logEvent(event: Any) = track(event)

    fun dispatch(event: Any) = track(event)

    /** Events tracked through this carry the signed-in user's id (see [track]). */
    fun withAuth(): AnalyticsManager = this

    /** The tracker that events go to: this manager itself. */
    fun getTracker(): AnalyticsManager = this

    companion object {
        /** The app's analytics manager, as its container holds it. */
        fun getInstance(): AnalyticsManager = AppContainer.getContainer().analytics()
    }
}
