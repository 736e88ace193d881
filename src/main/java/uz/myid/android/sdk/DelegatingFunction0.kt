/*
 * Wraps a ValueSupplier as a zero-argument function whose invoke forwards to it.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function0

class DelegatingFunction0(source: ValueSupplier) : Function0<Any>, Lambda(arity = 0) {
    val delegate: Function0<Any> = source

    override fun invoke(): Any = delegate.invoke()
}
