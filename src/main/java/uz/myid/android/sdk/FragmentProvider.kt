/*
 * Returns the same wrapped fragment on every invoke, as a producer function.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
