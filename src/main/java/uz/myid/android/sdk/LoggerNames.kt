package uz.myid.android.sdk

/** The app's logger, under the name the view models and binders call it by. */
typealias Logger3 = Logger

/** The same logger, as the driver form's binder calls it. */
typealias MyLogger = Logger

/** The log of the contactless wallet and payment forms: each line goes to the planted trees at debug level. */
object Logger2 {
    fun logDebug(message: String?) = Logger.composite.logDebug(message)

    fun logError(message: String?) = Logger.composite.logErrorThrowable(Throwable(message))

    object Log2 {
        fun log(message: String?) = Logger.composite.logDebug(message)

        fun logVerbose(message: String?) = Logger.composite.logVerbose(message)

        fun logDebug(message: String?) = Logger.composite.logDebug(message)
    }
}
