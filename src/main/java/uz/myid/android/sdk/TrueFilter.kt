/*
 * Predicate over SheetState that accepts every state by always returning true.
 */
package uz.myid.android.sdk

object TrueFilter : Function1<SheetState, Boolean> {
    override fun invoke(p1: SheetState): Boolean {
        return true
    }
}
