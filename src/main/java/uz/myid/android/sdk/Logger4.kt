package uz.myid.android.sdk

internal class Logger4 : Logger {

    /**
     * Each level delegates straight to LogDispatcher.
     */
    override fun logDebug(o: Any?) {
        LogDispatcher.debug(o)
    }

    override fun logInfo(o: Any?) {
        LogDispatcher.info(o)
    }

    override fun logWarning(o: Any?) {
        LogDispatcher.warning(o)
    }

    override fun logError(o: Any?) {
        LogDispatcher.error(o)
    }

    /**
     * Nothing is buffered, so flush has no work.
     */
    override fun flush() = Unit
}
