package uz.myid.android.sdk

/**
 * Exposes the StoreFacade owned by this component.
 */
interface StoreProvider2: StoreOwner {
    fun getStore(): StoreFacade
}
