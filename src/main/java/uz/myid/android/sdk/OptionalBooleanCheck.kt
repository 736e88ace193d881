/*
 * Returns false when no selection state is held; otherwise it casts CardSelectionMatcher's result
 * for that state to Boolean.
 */
package uz.myid.android.sdk

class OptionalBooleanCheck(@JvmField val state: CardSelectionState?) : Lambda(0), Function0<Boolean> {

    override fun invoke(): Boolean {
        val state = this.state
        return if (state != null) CardSelectionMatcher(state).invoke() as Boolean else false
    }
}
