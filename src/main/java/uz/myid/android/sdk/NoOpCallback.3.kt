package uz.myid.android.sdk

/** Default callback that does nothing. */
internal object NoOpCallback : () -> Unit {
    /**
     * A shared object avoids allocating a new empty lambda on every recomposition.
     */
    override fun invoke() = Unit
}
