package uz.myid.android.sdk

/**
 * Value holder whose value is never read or written; both accessors throw.
 * [reset] releases the holder from the shared registry.
 */
class AnimatableValueHolder<S> : ViewState3<S>() {
    /**
     * Any read or write throws, so this holder must only ever be reset.
     */
    override fun getValue(): S = throw NullPointerException()

    override fun setValue(value: S) {
        throw NullPointerException()
    }

    override fun reset() {
        // Reset hands the holder back to the shared store, which the lazy value creates on first
        // use.
        AnimationStateHelpers.storeLazy.value.release(this)
    }

    companion object {
        private val cachedNone: FloatVector = FloatVector(0f)

        private val retainedSlotCap: FloatVector = FloatVector(1.0f)
    }
}
