/*
 * Function reference object that forwards each CardModel2 effect to
 * MicroloanAddCardFragment.dispatchEffect, using the bound receiver as the fragment.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class DispatchEffectReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (CardModel2) -> Unit {

    override fun invoke(effect: CardModel2) {
        // Any receiver that is not a MicroloanAddCardFragment fails this cast with a
        // ClassCastException.
        MicroloanAddCardFragment.dispatchEffect(receiver as MicroloanAddCardFragment, effect);
    }
}
