/*
 * Supplies the host activity's default view model creation extras, read fresh on each call;
 * requireActivity throws if the fragment is not attached.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(private val fragment: Fragment): () -> CreationExtras {
  override fun invoke(): CreationExtras {
    return fragment.requireActivity().defaultViewModelCreationExtras
  }
}
