/*
 * Exception carrying a CoroutineContext, which becomes its localized message, and which records no
 * stack trace.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * The context is transient, so Java serialization leaves it out.
 */
public class CoroutineContextException internal constructor(
    @Transient
    @JvmField
    public val context: CoroutineContext
) : RuntimeException() {
    /**
     * Sets an empty stack trace and returns itself, so construction never captures a trace.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    override fun getLocalizedMessage(): String {
        return context.toString()
    }
}
