/*
 * Wraps a no-argument action as a Boolean callback that ignores its value.
 */
package uz.myid.android.sdk

class BooleanCallbackAdapter(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        action()
    }
}
