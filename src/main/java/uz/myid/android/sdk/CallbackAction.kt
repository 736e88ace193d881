/*
 * Wraps a lambda as a function object; invoking it just runs action.
 */
package uz.myid.android.sdk

class CallbackAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
