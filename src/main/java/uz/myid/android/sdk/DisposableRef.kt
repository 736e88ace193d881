/*
 * Zero-argument callable for passing a subscription teardown around. invoke() casts the bound
 * receiver and disposes it, so a receiver that is not a Subscription throws ClassCastException.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function0

// Bound reference to the subscription's dispose().
public class DisposableRef(
    arity: Int,
    ref: Any?,
    receiver: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : BoundFunctionReference(arity, ref, receiver, name, signature, flags), Function0<Unit> {

    public override operator fun invoke() {
        (boundReceiver as Subscription).dispose()
    }
}
