package uz.myid.android.sdk

object IgnoreStringFunction : (String) -> Unit {
    /**
     * A no-op sink for callbacks whose string result is unused.
     */
    override fun invoke(p1: String) {
        // The value is intentionally ignored
    }
}
