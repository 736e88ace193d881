/*
 * A function object that resolves the stored context through ContextUtils.resolveContext on every
 * call.
 */
package uz.myid.android.sdk

import android.content.Context

class LazyContextProvider(
    private val context: Context
) : (() -> Context) {
    override fun invoke(): Context {
        return ContextUtils.resolveContext(context)
    }
}
