/*
 * Picks the dispatcher once, on first access, from a system property: the loaded main dispatcher
 * if enabled and usable, otherwise DefaultDispatcher.
 */
package uz.myid.android.sdk

internal object MainDispatcherHolder {
    // Opt-in to using the main dispatcher for delays
    private val isMainDelayEnabled = try {
        java.lang.System.getProperty(
            "kotlinx.coroutines.main.delay"
        )?.toBoolean() ?: false
    }catch (e: SecurityException){
        false
    }

    val main: DelayableDispatcher =
        if(isMainDelayEnabled){
            val mainDispatcher = MainDispatcherLoader.mainDispatcher
            // Falls back when no real main dispatcher was loaded or it cannot delay.
            if (mainDispatcher.delegate !is MissingMainDispatcher && mainDispatcher is DelayableDispatcher) mainDispatcher else DefaultDispatcher
        }else{
            DefaultDispatcher
        }
}
