/*
 * Ignores the sheet state and always returns the boolean fixed at construction.
 */
package uz.myid.android.sdk

class BooleanResultLambda(val value: Boolean) : Function1<SheetState, Boolean> {
    override fun invoke(state: SheetState): Boolean {
        return value
    }
}
