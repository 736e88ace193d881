package uz.myid.android.sdk

class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider
) : Function0<StoreOwner> {
    /**
     * Throws ClassCastException if the fragment is not a StoreOwner.
     */
    override fun invoke(): StoreOwner {
        return provider() as StoreOwner
    }

}
