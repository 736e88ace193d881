package uz.myid.android.sdk

/**
 * The virtual Mastercard's issue result (VirtualMasterViewModel.mutableEnabled, set true once the
 * card is issued): the loader goes, the cards load again with the new one, and the offer closes.
 */
class LoadingAction(private val fragment: VirtualMasterDialogFragment) : (Boolean) -> Unit {
    override fun invoke(issued: Boolean) {
        fragment.loading.set(false)
        if (issued) {
            fragment.mainViewModel.loadCards()
            fragment.dismiss()
        }
    }
}
