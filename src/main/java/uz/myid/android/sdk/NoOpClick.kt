package uz.myid.android.sdk

// No-op handler passed to the cheque sheet as its translate state callback.
internal object NoOpClick : () -> Unit {
    /**
     * Gives the cheque sheet a stable instance, so no new lambda is allocated on each
     * recomposition.
     */
    override fun invoke() = Unit
}
