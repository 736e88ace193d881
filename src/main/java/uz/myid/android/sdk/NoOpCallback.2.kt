package uz.myid.android.sdk

// Default text layout callback; ignores the result.
object NoOpCallback : (TextStyle) -> Unit {
    /**
     * Result ignored intentionally.
     */
    override fun invoke(layout: TextStyle) {
    }
}
