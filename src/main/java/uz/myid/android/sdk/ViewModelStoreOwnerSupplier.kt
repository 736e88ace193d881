package uz.myid.android.sdk

class ViewModelStoreOwnerSupplier(
    private val supplier: FragmentSupplier
) : Function0<StoreOwner> {
    /**
     * Throws ClassCastException if the fragment is not a StoreOwner.
     */
    override fun invoke(): StoreOwner {
        return supplier() as StoreOwner
    }

}
