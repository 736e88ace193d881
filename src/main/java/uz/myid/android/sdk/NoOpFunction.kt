/*
 * A one-argument function that ignores its input and always returns null, shared through a single
 * instance.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class NoOpFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val instance = NoOpFunction()
    }
}
