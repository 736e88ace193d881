/*
 * Bundles a lifecycle owner with the fragment manager used alongside it.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class FragmentNavigationHost(
    internal val lifecycleOwner: LifecycleOwner,
    internal val fragmentManager: FragmentManager,
)
