/*
 * Turns a function reference into a suspend callback over FieldEditable. Invoking it casts the
 * bound receiver to ModelBinder and passes the editable to bind.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class ConsumerWrapper : FunctionReferenceImpl, suspend (FieldEditable) -> Any? {
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
    ) : super(arity, receiver, owner, name, signature, flags)


    /**
     * The receiver must be a ModelBinder, or the cast throws ClassCastException.
     */
    override suspend operator fun invoke(editable: FieldEditable) {
        (receiver as ModelBinder).bind(editable)
    }
}
