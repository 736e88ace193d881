/*
 * ViewModelStoreOwner that also hands out a StoreFacade through getStore.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStoreOwner

interface StoreProvider2: ViewModelStoreOwner {
    fun getStore(): StoreFacade
}
