package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider
) : Function0<ViewModelStoreOwner> {
    /**
     * Throws ClassCastException if the fragment is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }

}
