package uz.myid.android.sdk

object Logger {
    @JvmField
    val composite = CompositeTree()

    /**
     * Volatile so a newly assigned array is seen by every thread without locking; replace the
     * array rather than editing it in place.
     */
    @Volatile
    @JvmField
    var trees = emptyArray<LogTree>()

    abstract class LogTree {
        // Per-thread tag, so concurrent loggers do not overwrite each other's tag.
        val tagHolder = ThreadLocal<String>()

        abstract fun logInfo(message: String?, vararg args: Any?)
        abstract fun logErrorThrowable(throwable: Throwable?)
        abstract fun logWarning(exception: Exception?, vararg args: Any?)
        abstract fun logDebug(message: String?, vararg args: Any?)
        abstract fun logVerboseThrowable(throwable: Throwable?)
        abstract fun logVerbose(message: String?, vararg args: Any?)

        fun v(message: String?, vararg args: Any?) = logVerbose(message, *args)

        fun e(throwable: Throwable?) = logErrorThrowable(throwable)
    }

    /**
     * Sets the tag of the next call on every planted tree, and returns the tree that forwards to them.
     */
    fun tag(tag: String): LogTree {
        for (tree in trees) tree.tagHolder.set(tag)
        return composite
    }

    // Calls on the logger itself go to every planted tree, through the composite
    fun logInfo(message: String?, vararg args: Any?) = composite.logInfo(message, *args)

    fun logVerbose(message: String?, vararg args: Any?) = composite.logVerbose(message, *args)

    fun logDebug(message: String?, vararg args: Any?) = composite.logDebug(message, *args)

    fun logErrorThrowable(throwable: Throwable?) = composite.logErrorThrowable(throwable)

    /** The same, under the name the insurance repository calls it. */
    fun logThrowable(throwable: Throwable?) = logErrorThrowable(throwable)

    // The short level names that the insurance screens and others call
    fun getComposite(): LogTree = composite

    /** The composite, as the cards screen's pager listener calls it. */
    val Log: LogTree get() = composite

    fun d(message: String?) = logDebug(message)

    fun i(message: String?) = logInfo(message)

    fun info(message: String?) = logInfo(message)

    fun verbose(message: String?) = logVerbose(message)

    fun e(throwable: Throwable?) = logErrorThrowable(throwable)

    fun log(message: String?) = logDebug(message)

    // Forwards every call to all planted trees
    class CompositeTree : LogTree() {
        override fun logInfo(message: String?, vararg args: Any?) {
            // Reads the current array on each call; with no trees planted every call does nothing.
            for (tree in Logger.trees) tree.logInfo(message, *args)
        }

        override fun logErrorThrowable(throwable: Throwable?) {
            for (tree in Logger.trees) tree.logErrorThrowable(throwable)
        }

        override fun logWarning(exception: Exception?, vararg args: Any?) {
            for (tree in Logger.trees) tree.logWarning(exception, *args)
        }

        override fun logDebug(message: String?, vararg args: Any?) {
            for (tree in Logger.trees) tree.logDebug(message, *args)
        }

        override fun logVerboseThrowable(throwable: Throwable?) {
            for (tree in Logger.trees) tree.logVerboseThrowable(throwable)
        }

        override fun logVerbose(message: String?, vararg args: Any?) {
            for (tree in Logger.trees) tree.logVerbose(message, *args)
        }
    }
}
