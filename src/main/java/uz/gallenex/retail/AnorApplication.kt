package uz.gallenex.retail

import android.app.Application
import android.content.res.Configuration
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the app's Application: the process-wide state that the activities and screens read.
 */
open class AnorApplication : Application() {
    /** Set when the session ran out; the next resumed screen asks for the PIN and clears it. */
    var sessionExpired = false

    var isSessionStarted = false

    /** While true, deep links that reach the main screen are not followed. */
    var isLocked = false

    /** Follows the current configuration, so it changes with the night mode. */
    val isDarkTheme: Boolean
        get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    override fun onCreate() {
        super.onCreate()
        uz.myid.android.sdk.Config.setApplicationContext(this)
    }

    companion object {
        /**
         * Starts false; true is posted once the remote config is fetched. A state flow keeps the
         * last value, so the sign-in screen sees it even when it starts collecting later.
         */
        val sessionEvents = MutableStateFlow(false)
    }
}
