/*
 * Two-argument function reference that casts its bound receiver to StateConsumer and hands it the
 * TechPassportState argument alone, returning Unit.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class ReferenceInvoker(p0: Int, any: Any?, p2: Class<*>?, name: String?, sig: String?, p5: Int) : FunctionReferenceImpl(p0, any, p2, name, sig, p5),
    Function2<TechPassportState?, Continuation?, Unit> {
    override fun invoke(p1: TechPassportState?, p2: Continuation?): Unit {
        (this.receiver as StateConsumer).consume(p1)
    }
}
