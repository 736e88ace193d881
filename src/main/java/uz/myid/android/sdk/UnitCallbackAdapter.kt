/*
 * Wraps a no-argument callback so it can be passed wherever a Function0<Unit> is expected.
 */
package uz.myid.android.sdk

internal class UnitCallbackAdapter(
    private val callback: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
