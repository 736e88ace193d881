/*
 * Returns the store of the owner held by a lazy value, which is created on first use; a non-owner
 * value throws on the cast.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: kotlin.Lazy<Any?>): () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    val key = (lazy.value as ViewModelStoreOwner).viewModelStore
    return key
  }
}
