/*
 * Calls the wrapped producer on every invoke and casts its result to ViewModelStoreOwner; any
 * other type throws.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return provider.invoke() as ViewModelStoreOwner
  }
}
