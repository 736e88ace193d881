/*
 * Forwards each log level to the matching LogDispatcher call; flush does nothing because nothing
 * is buffered here.
 */
package uz.myid.android.sdk

class Logger4 : StoreLogger {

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

    override fun flush() = Unit
}
