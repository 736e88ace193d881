/*
 * A HashMap-backed map that serves as a MessageSink: named values are stored under their own name,
 * errors under view_error or click_error, and relation lookups are passed to holder.
 */
package uz.myid.android.sdk

class ViewParamsMap(
    val holder: RelationMap,
) : MutableMap<String, Any?> by HashMap(), MessageSink {

    override fun removeMessage(message: String?) {
        put("click_error", message)
    }

    override fun resolveValue(relation: EventParam) = holder.get(relation)

    /**
     * The message and exception variants share a key, so whichever call comes later replaces the
     * stored value.
     */
    override fun putMessage(message: String?) {
        put("view_error", message)
    }

    override fun recordFailure(e: Throwable) {
        put("view_error", ErrorDescriptions.describe(e))
    }

    override fun logError(e: Throwable) {
        put("click_error", ErrorDescriptions.describe(e))
    }

    override fun setNamedValue(value: Any?, name: String) {
        put(name, value)
    }

}
