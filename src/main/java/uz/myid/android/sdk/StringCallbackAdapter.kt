/*
 * Adapts a function reference taking a string so that each value is forwarded to the push
 * notifications fragment's selection handler.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

internal class StringCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {

    /**
     * The receiver must be a PushNotificationsFragment; the two extra arguments are always null.
     */
    override fun invoke(it: String) {
        (this.receiver as PushNotificationsFragment).onValueSelected(it, null, null)
    }
}
