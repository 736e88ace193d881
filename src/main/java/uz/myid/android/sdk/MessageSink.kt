/*
 * Declares a string-keyed read-only map plus methods accepting throwables, event parameters, named
 * values and nullable message strings.
 */
package uz.myid.android.sdk

public interface MessageSink : Map<String, Any?> {
    public fun recordFailure(cause: Throwable)
    public fun resolveValue(field: EventParam): Any?
    public fun setNamedValue(value: Any?, name: String)
    public fun putMessage(extras: String?)
    public fun logError(msg: Throwable)
    public fun removeMessage(extras: String?)
}
