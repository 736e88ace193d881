/*
 * Pairs a lifecycle owner with a fragment manager so both can be passed together.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager

class FragmentHost(
    val lifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager
)
