/*
 * Zero-argument function reference that casts its bound receiver to NavigationHandler and calls
 * navigateBack on it.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class NavigateBackInvoker(p0: Int, any: Any?, p2: Class<*>?, name: String?, sig: String?, p5: Int) : FunctionReferenceImpl(p0, any, p2, name, sig, p5),
    Function0<Unit> {
    override fun invoke(): Unit {
        (this.receiver as NavigationHandler).navigateBack()
    }
}
