package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val supplier: FragmentSupplier
) : Function0<ViewModelStoreOwner> {
    /**
     * Throws ClassCastException if the fragment is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return supplier() as ViewModelStoreOwner
    }

}
