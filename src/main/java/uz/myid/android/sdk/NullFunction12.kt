/*
 * A shared Function1 object for places where an Any-to-Any mapping is expected.
 */
package uz.myid.android.sdk

internal object NullFunction12 : Function1<Any?, Any?> {
    /**
     * Always return `null`
     */
    override operator fun invoke(k: Any?): Any? {
        return null
    }
}
