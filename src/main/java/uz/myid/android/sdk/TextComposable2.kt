/*
 * Wraps a text as a composable lambda that calls TextComposable with the stored flags, bit 0
 * forced on, ignoring the passed Int.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function2

class TextComposable2(val text: String, val changed: Int) :
    Function2<Composer2, Int, Unit>, Lambda(arity = 2) {
    override fun invoke(p1: Composer2, p2: Int) {
        TextComposable(
            adjustChangedFlags(changed or 1),
            p1,
            text,
        )
    }
}
