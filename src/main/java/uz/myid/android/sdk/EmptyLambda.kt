/*
 * Shared no-op callback singleton; invoking it does nothing and returns Unit.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function0

object EmptyLambda : Function0<Unit> {
    override fun invoke() {
        return
    }
}
