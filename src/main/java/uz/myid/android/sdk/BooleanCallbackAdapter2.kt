/*
 * Adapts a no-argument callback to a Boolean-taking function, ignoring the Boolean.
 */
package uz.myid.android.sdk

class BooleanCallbackAdapter2(
    private val callback: () -> Unit
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        callback()
    }
}
