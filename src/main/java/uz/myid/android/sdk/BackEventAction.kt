/*
 * A no-argument action that, on every call, sends ScannerEvent.ExitScreen through the wrapped
 * accept reference.
 */
package uz.myid.android.sdk

import kotlin.reflect.KFunction

class BackEventAction(accept: AcceptFunctionReference) : Function0<Unit> {

    val action: KFunction<*> = accept

    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (action as Function1<ScannerEvent, Unit>).invoke(ScannerEvent.ExitScreen)
    }
}
