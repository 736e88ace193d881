package uz.myid.android.sdk

/**
 * The close callback of the coming-soon dialog (DepositSoonClickHandler): closing needs nothing more.
 */
class NoOpCallback4 : () -> Unit {
    override fun invoke() = Unit
}
