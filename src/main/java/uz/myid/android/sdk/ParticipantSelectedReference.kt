/*
 * A function reference that forwards a selected participant to the receiver's
 * onParticipantSelected. The receiver must be a TransferController, or the cast throws.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Participant
import kotlin.jvm.internal.FunctionReferenceImpl

class ParticipantSelectedReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Participant, Any?> {
    override fun invoke(participant: Participant) {
        (receiver as TransferController).onParticipantSelected(participant)
    }
}
