package uz.myid.android.sdk

/**
 * Shared singleton no-op, so default arguments reuse one instance instead of making a fresh lambda
 * each time.
 */
internal object EmptyUnitAction : () -> Unit {
    override fun invoke() {
        // NOTE: empty placeholder
    }
}
