/*
 * Wraps store.firstState() as a no-argument function; each call asks the store again.
 */
package uz.myid.android.sdk

class FirstStateFunction(
    private val store: NestedScrollDelegate,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return store.firstState()
    }
}
