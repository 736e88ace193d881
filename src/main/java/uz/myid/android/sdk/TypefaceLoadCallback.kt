/*
 * Registers a typeface request with its loader, marks the loader's callback active, and returns a
 * subscription for that request.
 */
package uz.myid.android.sdk

class TypefaceLoadCallback(
    private val host: TypefaceLoader,
    private val request: TypefaceLoader.Request<Any?, Any?>
) : (Any?) -> Any? {

    /**
     * The argument must be an EffectScope or the cast throws; it is not otherwise used.
     */
    override fun invoke(type: Any?): Any? = (type as EffectScope).let {
        host.callbacks += request
        host.activeCallback.value = true
        TypefaceSubscription(host, request)
    }

}
