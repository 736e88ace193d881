package uz.myid.android.sdk

// No-op handler passed to the cheque sheet as its callback click.
internal object NoOpCallback : () -> Unit {
    /**
     * Same idea as NoOpClick: one shared instance for the sheet's callback click.
     */
    override fun invoke() = Unit
}
