/*
 * Supplies the host activity's default view model factory, looked up on each call; requireActivity
 * throws while the fragment is detached.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
