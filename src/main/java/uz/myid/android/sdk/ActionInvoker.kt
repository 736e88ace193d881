/*
 * Zero-argument action that sends a ButtonClicked screen event to the wrapped handler each time it
 * runs.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

internal class ActionInvoker(private val block: (ScreenEvent) -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        block.invoke(ScreenEvent.ButtonClicked)
    }
}
